/*
 * Flattens a per-region map of section responses, lowercasing keys and numbering each region's
 * sections from 0; for example, {"GB": [a, b]} gives "gb" sections with sortOrder 0 and 1.
 */
package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.VideoSectionResponse
import java.util.Locale

fun toVideoShowSections(map: Map<String, List<VideoSectionResponse>>?) =
    map?.flatMap { (regionId, sections) ->
        sections.mapIndexed { index, section ->
            VideoShowSection(
                regionId = regionId.lowercase(Locale.UK),
                title = section.title.orEmpty(),
                mediaIdsList = section.videos.orEmpty(),
                sortOrder = index,
            )
        }
    }.orEmpty()
