/*
 * Flattens a region-to-media-ids map, lowercasing keys and numbering positions from 0; a null map
 * yields an empty list.
 */
package app.video.mapping

import java.util.Locale

fun toVideoTodayFeatured(map: Map<String, List<String>>?) =
    map?.flatMap { (country, mediaIds) ->
        mediaIds.mapIndexed { index, mediaId ->
            VideoTodayFeatured(
                regionId = country.lowercase(Locale.UK),
                mediaId = mediaId,
                order = index,
            )
        }
    }.orEmpty()
