/*
 * Wraps the parsed video list, reusing the article shape; null when absent.
 */
package com.lormeria.maxwell.feature.news.v1.server

import androidx.annotation.Keep

@Keep
data class VideoResponse(val videos: List<NewsArticleResponse>? = null)
