/*
 * Wraps the JSON "news" array as a nullable Cricket list, tradeNews.
 */
package com.lormeria.sen.data.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TradeNewsResponse(
  @Json(name = "news")
  val tradeNews: List<Cricket>?
)
