/*
 * Gson maps the top-level video payload into this record. Its collections default to empty, but
 * they are typed nullable, so a JSON null can still reach callers.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only radioShows and tvShows default to null rather than to an empty value.
 */
@Keep
data class VideoResponse(
    @SerializedName("featured")
    val featured: Map<String, List<VideoFeaturedResponse>>? = emptyMap(),

    @SerializedName("shows")
    val shows: List<ElteTorResponse>? = emptyList(),

    @SerializedName("videos")
    val videos: List<VideosResponse>? = emptyList(),

    @SerializedName("radioShows")
    val radioShows: ExploreShowsResponse? = null,

    @SerializedName("tvShows")
    val tvShows: ExploreShowsResponse? = null,

    @SerializedName("sections")
    val sections: Map<String, List<VideoSectionResponse>>? = emptyMap(),

    @SerializedName("topVideos")
    val topVideos: Map<String, List<String>>? = emptyMap()
)
