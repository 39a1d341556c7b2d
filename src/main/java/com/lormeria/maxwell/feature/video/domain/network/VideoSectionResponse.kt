package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Both fields may be absent, so a section can have no title or no videos.
 */
@Keep
data class VideoSectionResponse(
    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("videos")
    val videos: List<String>? = null
)
