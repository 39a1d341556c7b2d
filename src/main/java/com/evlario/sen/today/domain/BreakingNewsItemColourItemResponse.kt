package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Holds one colour per theme; either may be absent.
 */
@Keep
data class BreakingNewsItemColourItemResponse(
    @JsonFieldName("light")
    val light: String? = null,
    @JsonFieldName("dark")
    val dark: String? = null
)
