package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import ct.c_2

/**
 * Keeps the class and its fields through shrinking, since they are filled from response keys by
 * name.
 */
@Keep
internal data class ShowResponse(
  @c_2("id") val id: String? = null,
  @c_2("name") val name: String? = null,
  @c_2("start") val startTime: String? = null,
  @c_2("end") val endTime: String? = null,
  @c_2("scheduleImage") val sponsorImageUrl: String? = null,
  @c_2("promotedShow") val isShowPromoted: Boolean? = null,
  @c_2("promotedShowText") val promotedHeading: String? = null,
  @c_2("supportsTalk") val supportsTalk: Boolean? = null,
  @c_2("baseShowId") val baseShowId: String? = null,
  @c_2("hosts") val hosts: List<String>? = null,
  @c_2("polls") val polls: List<PollResponse>? = null
)
