/*
 * Gson fills this show record from JSON, and @SerializedName sets each wire key, so the image
 * properties can keep names that differ from their keys. Every field is nullable and defaults to
 * null.
 */
package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ElteTorResponse(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("heroImage")
    val heroImageUrl: String? = null,

    @SerializedName("backgroundImage")
    val backgroundImageUrl: String? = null,

    @SerializedName("onAirTime")
    val onAirTime: OnAirTime? = null,

    @SerializedName("image")
    val imageUrl: String? = null,
) {
    /**
     * Start, end and days stay raw strings; nothing here parses them.
     */
    @Keep
    data class OnAirTime(
        @SerializedName("start")
        val start: String? = null,

        @SerializedName("end")
        val end: String? = null,

        @SerializedName("days")
        val days: String? = null
    )
}
