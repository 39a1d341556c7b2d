/*
 * Holds a news list header's title, link and icon, each nullable.
 */
package com.lormeria.maxwell.feature.news.v2.ui.newslist

import androidx.annotation.Keep

@Keep
data class NewsV2ListHeader(
    val title: String?,
    val url: String?,
    val iconUrl: String?,
)
