/*
 * Holds one news category as Gson reads it from the feed JSON: a name, an image string and a list
 * of newsItems strings.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsV2CategoryResponse(
	@SerializedName("name") val name: String? = null,
	@SerializedName("image") val image: String? = null,
	@SerializedName("newsItems") val newsItems: List<String>? = emptyList()
) {
	// A category is identified by its name.
	val id: String?
		get() = name
}
