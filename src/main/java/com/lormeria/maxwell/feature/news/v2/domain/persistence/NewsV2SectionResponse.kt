package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import ct.c_2

/**
 * The JSON "title" key maps to name.
 */
@Keep
data class NewsV2SectionResponse(
	@c_2("title") val name: String? = null,
	@c_2("newsItems") val newsItems: List<String>? = emptyList()
)
