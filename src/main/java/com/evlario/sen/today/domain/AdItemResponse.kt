package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Every field defaults to null, so a payload missing any key still parses.
 */
@Keep
data class AdItemResponse(
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("target")
    val target: String? = null
)
