/*
 * Holds the JSON "news" array as a nullable Cricket list, which is null when the key is absent or
 * null.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import app.icons.codec.ServerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BigBashResponse(
  @Json(name = "news")
  val bigBash: List<Cricket>?
) : ServerResponse()
