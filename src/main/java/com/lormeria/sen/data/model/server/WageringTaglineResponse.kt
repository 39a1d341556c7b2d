/*
 * Moshi model for a wagering tagline whose four string properties are all nullable and default to
 * null, so the JSON may omit any of them.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WageringTaglineResponse(
  @Json(name = "text")
  val text: String? = null,
  @Json(name = "phone")
  val phone: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "protocol")
  val protocol: String? = null,
)
