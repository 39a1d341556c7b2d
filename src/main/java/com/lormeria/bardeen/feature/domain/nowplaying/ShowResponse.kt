/*
 * Gson model of one show in the now-playing response. Every field is nullable and defaults to
 * null, so any key missing from the JSON reads as null.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing the fields Gson fills by reflection. SerializedName maps
 * JSON keys such as scheduleImage onto properties with other names.
 */
@Keep
data class ShowResponse(
  @SerializedName("id") val id: String? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("start") val startTime: String? = null,
  @SerializedName("end") val endTime: String? = null,
  @SerializedName("scheduleImage") val sponsorImageUrl: String? = null,
  @SerializedName("promotedShow") val isShowPromoted: Boolean? = null,
  @SerializedName("promotedShowText") val promotedHeading: String? = null,
  @SerializedName("supportsTalk") val supportsTalk: Boolean? = null,
  @SerializedName("baseShowId") val baseShowId: String? = null,
  @SerializedName("hosts") val hosts: List<String>? = null,
  @SerializedName("polls") val polls: List<PollResponse>? = null
)
