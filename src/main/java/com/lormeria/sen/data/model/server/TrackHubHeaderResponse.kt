/*
 * Moshi model for a track hub header. The JSON key leftIcon maps to iconUrl. There are no default
 * values, so every property must be supplied when building one.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackHubHeaderResponse(
    @Json(name = "title")
    val title:String?,
    @Json(name = "url")
    val url:String?,
    @Json(name ="leftIcon")
    val iconUrl:String?,
    @Json(name ="trackingTitle")
    val trackingTitle:String?
)
