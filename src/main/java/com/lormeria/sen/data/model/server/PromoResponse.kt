/*
 * Holds one promotion read by Moshi. Absent keys default to empty strings, an empty list, zero
 * view limits, and 30 for printPercentage, which is read from "randomSeedValue".
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PromoResponse(
    val promotionID: String? = "",
    val channelID: String? = "",
    val title: String? = "",
    val body: String? = "",
    val calloutText: String? = "",
    val promotionalChannels: List<String>? = listOf(),
    val maximumViewsPerDay: Int = 0,
    val maximumViewsTotal: Int = 0,
    @Json(name = "randomSeedValue")
    val printPercentage: Int = 30
)
