/*
 * Gson model for one featured video entry that maps JSON keys to fields. Several Kotlin names
 * differ from their keys, such as mediaUrl read from "url", imageUrl from "image" and
 * featuredLabelColor from "featuredColor".
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves null, or false for autoPlay and
 * showLiveIndicator, rather than failing.
 */
@Keep
data class VideoFeaturedResponse(
    @SerializedName("mediaID") val mediaId: String? = null,
    @SerializedName("showID") val showId: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("featuredLabel") val featuredLabel: String? = null,
    @SerializedName("featuredColor") val featuredLabelColor: String? = null,
    @SerializedName("url") val mediaUrl: String? = null,
    @SerializedName("image") val imageUrl: String? = null,
    @SerializedName("preRollAdUrl") val preRollAdUrl: String? = null,
    @SerializedName("start") val start: Long? = null,
    @SerializedName("end") val end: Long? = null,
    @SerializedName("autoPlay") val autoPlay: Boolean? = false,
    @SerializedName("showLiveIndicator") val showLiveIndicator: Boolean? = false
)
