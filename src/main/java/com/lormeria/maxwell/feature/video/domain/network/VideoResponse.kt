package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Every field is nullable despite its non-null default, so a key sent as explicit null can still
 * arrive null. The string lists in topVideos and sections appear to refer to videos by id.
 */
@Keep
data class VideoResponse(
    @JsonFieldName("featured")
    val featured: Map<String, List<VideoFeaturedResponse>>? = emptyMap(),

    @JsonFieldName("shows")
    val shows: List<ElteTorResponse>? = emptyList(),

    @JsonFieldName("videos")
    val videos: List<VideosResponse>? = emptyList(),

    @JsonFieldName("radioShows")
    val radioShows: ExploreShowsResponse? = null,

    @JsonFieldName("tvShows")
    val tvShows: ExploreShowsResponse? = null,

    @JsonFieldName("sections")
    val sections: Map<String, List<VideoSectionResponse>>? = emptyMap(),

    @JsonFieldName("topVideos")
    val topVideos: Map<String, List<String>>? = emptyMap()
)
