package com.lormeria.maxwell.feature.video.domain.network

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The JSON keys heroImage, backgroundImage and image map to properties ending in Url, so renaming
 * them must keep the annotations.
 */
@Keep
data class ElteTorResponse(
    @JsonFieldName("id")
    val id: Long? = null,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("subtitle")
    val subtitle: String? = null,

    @JsonFieldName("description")
    val description: String? = null,

    @JsonFieldName("heroImage")
    val heroImageUrl: String? = null,

    @JsonFieldName("backgroundImage")
    val backgroundImageUrl: String? = null,

    @JsonFieldName("onAirTime")
    val onAirTime: OnAirTime? = null,

    @JsonFieldName("image")
    val imageUrl: String? = null,
) {
    /**
     * Start, end and days stay raw strings here, unparsed and possibly missing, and callers must
     * handle each being null.
     */
    @Keep
    data class OnAirTime(
        @JsonFieldName("start")
        val start: String? = null,

        @JsonFieldName("end")
        val end: String? = null,

        @JsonFieldName("days")
        val days: String? = null
    )
}
