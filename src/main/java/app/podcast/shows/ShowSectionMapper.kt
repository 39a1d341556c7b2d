/*
 * Flattens a region-keyed map of section responses into ShowSection rows, one per response,
 * skipping null lists.
 */
package app.podcast.shows

import com.lormeria.bardeen.feature.telvilia.domain.network.SectionResponse
import java.util.Locale

/**
 * The id joins the lowercased region and raw title, so "US" with "Top" gives "us_Top"; a null
 * title puts "null" in the id but an empty stored title.
 */
internal fun Map<String, List<SectionResponse>?>?.toShowSections() =
    this?.flatMap { mapEntry ->
        mapEntry.value?.map { response ->
            ShowSection(
                sectionId = "${mapEntry.key.lowercase(Locale.UK)}_${response.title}",
                regionId = mapEntry.key.lowercase(Locale.UK),
                title = response.title.orEmpty(),
                showIds = response.shows
            )
        } ?: emptyList()
    } ?: emptyList()
