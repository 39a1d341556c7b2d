package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Poll option datamodel, represents one of the options of the polls
 */
@Keep
data class PollOptionResponse(
    @JsonFieldName(value = "id")
    val optionId: String? = null,
    @JsonFieldName(value = "pollID")
    val pollId: String? = null,
    @JsonFieldName(value = "text")
    val optionText: String? = null,
    @JsonFieldName(value = "sortOrder")
    val sortOrder: Long? = null
)
