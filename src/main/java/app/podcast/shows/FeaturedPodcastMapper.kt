/*
 * Flattens a region-keyed map of podcast id lists into featured rows, with the lowercased region
 * and each id's list index as its order; a null map or null list adds no rows.
 */
package app.podcast.shows

import java.util.Locale

internal fun Map<String, List<Long>?>?.toFeaturedPodcasts() =
    this?.flatMap { mapEntry ->
        mapEntry.value?.mapIndexed { index: Int, podcastId: Long ->
            TodayFeaturedTelviLia(
                regionId = mapEntry.key.lowercase(Locale.UK),
                podcastId = podcastId,
                order = index
            )
        } ?: emptyList()
    } ?: emptyList()
