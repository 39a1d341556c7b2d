/*
 * Describes one video item parsed from JSON by Gson, mapping keys such as mediaID, url and length
 * onto more readable property names.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these properties, which Gson reads by
 * reflection; every property is nullable, so an absent key leaves null.
 */
@Keep
data class VideosResponse(
    @SerializedName(value = "mediaID") val mediaId: String? = null,
    @SerializedName(value = "type") val type: String? = null,
    @SerializedName(value = "showID") val showId: Long? = null,
    @SerializedName(value = "url") val mediaUrl: String? = null,
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "length") val durationSeconds: Long? = null,
    @SerializedName(value = "image") val imageUrl: String? = null,
    @SerializedName(value = "preRollAdUrl") val preRollAdUrl: String? = null,
    @SerializedName(value = "datetime") val broadcastTime: String? = null,
    @SerializedName(value = "featuredColor") val featuredLabelColor: String? = null,
)
