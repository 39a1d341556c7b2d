/*
 * Gson parses a titled section into this record. Its videos are plain strings, and both fields
 * default to null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoSectionResponse(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("videos")
    val videos: List<String>? = null
)
