/*
 * Holds the JSON "news" array as a nullable Cricket list named list; @Keep keeps it through code
 * shrinking.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import app.icons.codec.ServerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NrlResponse(
  @Json(name = "news")
  val list: List<Cricket>?
) : ServerResponse()
