package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import ct.c_2

/**
 * Kept so field names survive shrinking for deserialization.
 */
@Keep
data class NewsV2CategoryResponse(
	@c_2("name") val name: String? = null,
	@c_2("image") val image: String? = null,
	@c_2("newsItems") val newsItems: List<String>? = emptyList()
) {
	// A category is identified by its name.
	val id: String?
		get() = name
}
