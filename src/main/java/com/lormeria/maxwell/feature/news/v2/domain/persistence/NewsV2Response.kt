package com.lormeria.maxwell.feature.news.v2.domain.persistence

import androidx.annotation.Keep
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import ct.c_2

/**
 * Nullable fields default so missing keys deserialize; news has no empty default and may be null.
 */
@Keep
data class NewsV2Response(
	@c_2("news") val news: List<NewsArticleResponse>? = null,
	@c_2("sections") val sections: Map<String, List<NewsV2SectionResponse>>? = emptyMap(),
	@c_2("categories") val categories: List<NewsV2CategoryResponse>? = emptyList(),
	@c_2("latestNews") val latestNews: Map<String, List<String>>? = emptyMap()
)
