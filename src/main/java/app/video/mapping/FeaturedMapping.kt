/*
 * Flattens a region-keyed map of featured responses into one list of VideoFeatured, tagging each
 * item with the key it was listed under and filling missing fields with defaults.
 */
package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse

internal fun Map<String, List<VideoFeaturedResponse>>?.toFeaturedList() : List<VideoFeatured> {
    // A null map gives an empty list; otherwise each entry becomes a list and flatten joins them
    // in map order, e.g. {"a":[x,y],"b":[z]} gives x, y, z.
    return if(this == null) listOf() else
        map {
            (regionKey, featuredList) ->
                featuredList.map {
                    response -> VideoFeatured(
                        mediaId = response.mediaId ?: "",
                        showId = response.showId,
                        type = response.type,
                        regionId = regionKey,
                        title = response.title ?: "",
                        subtitle = response.subtitle ?: "",
                        imageUrl = response.imageUrl ?:"",
                        mediaUrl = response.mediaUrl ?: "",
                        preRollAdUrl = response.preRollAdUrl,
                        label = response.featuredLabel ?: "",
                        start = response.start ?: 0,
                        end = response.end ?: 0,
                        labelBackgroundColor = response.featuredLabelColor ?: "#00a8ff",
                        autoPlay = response.autoPlay ?: false,
                        showLiveIndicator = response.showLiveIndicator ?: false
                    )
                }
        }.flatten()

}
