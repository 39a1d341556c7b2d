package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep
import ct.c_2

/**
 * Both colour values may be absent and stay null.
 */
@Keep
data class NewsItemColourItemResponse(
  @c_2("light") val light: String? = null,
  @c_2("dark") val dark: String? = null,
)
