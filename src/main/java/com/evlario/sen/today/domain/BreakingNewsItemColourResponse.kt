package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Primary and secondary colours are each nullable, so callers must handle a missing pair.
 */
@Keep
data class BreakingNewsItemColourResponse(
    @JsonFieldName("primary")
    val primary: BreakingNewsItemColourItemResponse? = null,
    @JsonFieldName("secondary")
    val secondary: BreakingNewsItemColourItemResponse? = null
)
