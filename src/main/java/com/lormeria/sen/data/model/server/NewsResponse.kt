package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import ct.c_2

/**
 * The list is null, not empty, when "news" is missing.
 */
@Keep
data class NewsResponse(
    @field:c_2("news")
    val newsResponse: List<NewsArticleResponse>? = null
)
