/*
 * Breaking-news item with title, headline, sub-headline, link and a nested colour set.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a payload missing some keys still parses.
 */
@Keep
data class BreakingNewsItemResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("subHeadline")
    val subHeadline: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("colour")
    val colour: BreakingNewsItemColourResponse? = null
)
