/*
 * Describes the whole news feed JSON that the download worker fetches: article objects, lists of
 * sections keyed by string, categories, and latestNews lists of strings keyed by string.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.google.gson.annotations.SerializedName

@Keep
data class NewsV2Response(
	@SerializedName("news") val news: List<NewsArticleResponse>? = null,
	@SerializedName("sections") val sections: Map<String, List<NewsV2SectionResponse>>? = emptyMap(),
	@SerializedName("categories") val categories: List<NewsV2CategoryResponse>? = emptyList(),
	@SerializedName("latestNews") val latestNews: Map<String, List<String>>? = emptyMap()
)
