/*
 * Holds the light and dark featured-colour strings of an article; each is null when absent.
 */
package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsItemColourItemResponse(
  @SerializedName("light") val light: String? = null,
  @SerializedName("dark") val dark: String? = null,
)
