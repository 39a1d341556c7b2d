/*
 * Moshi model with status, countryCode, message and region strings, all nullable and defaulting to
 * null, decoded through IpResponseJsonAdapter.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpResponse(
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "countryCode")
    val countryCode: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "region")
    val region: String? = null,
)
