/*
 * Holds the three parts of a JSON response: "news" and "videos" as nullable Cricket lists and
 * "header" as a nullable TrackHubHeaderResponse.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import app.icons.codec.ServerResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackHubResponse(
  @Json(name = "news")
  val trackNews: List<Cricket>?,
  @Json(name = "videos")
  val trackVideos: List<Cricket>?,
  @Json(name = "header")
  val header: TrackHubHeaderResponse?
) : ServerResponse()
