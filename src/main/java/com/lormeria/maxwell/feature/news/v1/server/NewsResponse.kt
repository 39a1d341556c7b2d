/*
 * Wraps the parsed list of news articles; the whole list is null when absent.
 */
package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep

@Keep
data class NewsResponse(val news: List<NewsArticleResponse>? = null)
