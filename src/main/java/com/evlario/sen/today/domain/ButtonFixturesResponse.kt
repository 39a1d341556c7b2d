package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * The channel map holds strings and the podcast map holds longs; either may be null.
 */
@Keep
data class ButtonFixturesResponse(
    @JsonFieldName("label")
    val label: String? = null,
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("channel")
    val channel: Map<String, String>? = null,
    @JsonFieldName("podcast")
    val podcast: Map<String, Long>? = null
)
