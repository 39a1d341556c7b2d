package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep
import ct.c_2

/**
 * Every field is nullable with a default, so missing JSON keys leave null rather than failing.
 */
@Keep
data class NewsArticleResponse(
  @c_2("contentID") val contentID: String? = null,
  @c_2("mediaID") val mediaID: String? = null,
  @c_2("headline") val headline: String? = null,
  @c_2("description") val description: String? = null,
  @c_2("length") val lengthSec: Long? = null,
  @c_2("type") val type: String? = null,
  @c_2("datetime") val datetime: String? = null,
  @c_2("image") val image: String? = null,
  @c_2("url") val url: String? = null,
  @c_2("featuredHeadline") val featuredHeadline: String? = null,
  @c_2("featuredColor") val featuredColor: String? = null,
  @c_2("featuredUniversalColor") val featuredUniversalColor: NewsItemColourItemResponse? = null,
  @c_2("secondaryFeaturedColor") val secondaryFeaturedColor: String? = null,
  @c_2("target") val target: String? = null) {

  /**
   * Both "ad" and "ad-MREC" count as ads.
   */
  val isAd: Boolean
    get() = type == "ad" || type == "ad-MREC"

  /**
   * Anything not a video counts as news, including ads and a null type.
   */
  val isNews: Boolean
    get() = !isVideo

  val isVideo: Boolean
    get() = type == "video"

  companion object
}
