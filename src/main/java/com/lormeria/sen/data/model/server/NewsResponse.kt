/*
 * Maps the "news" JSON array to a nullable list of NewsArticleResponse, which is null when the key
 * is absent.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.google.gson.annotations.SerializedName

@Keep
data class NewsResponse(
    @field:SerializedName("news")
    val newsResponse: List<NewsArticleResponse>? = null
)
