package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "android" key maps to androidResponse and "carousel" to carouselResponse; other names match
 * the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PaywallRegionResponse(
    @Json(name = "header")
    val header: String? = null,
    @Json(name = "subHeader")
    val subHeader: String? = null,
    @Json(name = "android")
    val androidResponse: AndroidResponse? = null,
    @Json(name = "logo")
    val logo: String? = null,
    @Json(name = "carousel")
    val carouselResponse: List<CarouselResponse>? = null,
    @Json(name = "ctaText")
    val ctaText: String? = null
)
