/*
 * Holds one item from a news or video feed as parsed by Gson, with every field nullable and null
 * by default, and classifies it by its type string.
 */
package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsArticleResponse(
  @SerializedName("contentID") val contentID: String? = null,
  @SerializedName("mediaID") val mediaID: String? = null,
  @SerializedName("headline") val headline: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("length") val lengthSec: Long? = null,
  @SerializedName("type") val type: String? = null,
  @SerializedName("datetime") val datetime: String? = null,
  @SerializedName("image") val image: String? = null,
  @SerializedName("url") val url: String? = null,
  @SerializedName("featuredHeadline") val featuredHeadline: String? = null,
  @SerializedName("featuredColor") val featuredColor: String? = null,
  @SerializedName("featuredUniversalColor") val featuredUniversalColor: NewsItemColourItemResponse? = null,
  @SerializedName("secondaryFeaturedColor") val secondaryFeaturedColor: String? = null,
  @SerializedName("target") val target: String? = null) {

  /**
   * True for exactly two type strings; an ad also counts as news, since isNews only excludes
   * video.
   */
  val isAd: Boolean
    get() = type == "ad" || type == "ad-MREC"

  val isNews: Boolean
    get() = !isVideo

  /**
   * A null or unknown type is not video, so isNews is true for it.
   */
  val isVideo: Boolean
    get() = type == "video"

  companion object
}
