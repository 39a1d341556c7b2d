package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * All fields are optional; a banner may arrive with only some text or no link or colour.
 */
@Keep
data class BreakingNewsItemResponse(
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("headline")
    val headline: String? = null,
    @JsonFieldName("subHeadline")
    val subHeadline: String? = null,
    @JsonFieldName("link")
    val link: String? = null,
    @JsonFieldName("colour")
    val colour: BreakingNewsItemColourResponse? = null
)
