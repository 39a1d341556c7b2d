/*
 * Gson model of one hub section, with a title map, a type string and optional news and podcast
 * lists. If a key is missing, the title falls back to an empty map and the lists to null.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import androidx.annotation.Keep
import com.lormeria.bardeen.feature.telvilia.domain.network.ShowProfileResponse
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.google.gson.annotations.SerializedName

@Keep
data class DordaTecV1SectionResponse(
    @SerializedName("title") val title: Map<String, String>? = emptyMap(),
    @SerializedName("type") val type: String? = null,
    @SerializedName("news") val news: List<NewsArticleResponse>? = null,
    @SerializedName("podcasts") val podcasts: List<ShowProfileResponse>? = null
)
