/*
 * Maps one feed section; the JSON key title fills the name property, and newsItems holds strings.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsV2SectionResponse(
	@SerializedName("title") val name: String? = null,
	@SerializedName("newsItems") val newsItems: List<String>? = emptyList()
)
