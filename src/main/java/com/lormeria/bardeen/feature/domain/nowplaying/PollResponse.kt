package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Poll datamodel, used to parse the json response
 */
@Keep
data class PollResponse(
    @JsonFieldName(value = "id")
    val pollId: String? = null,
    @JsonFieldName(value = "description")
    val description: String? = null,
    @JsonFieldName(value = "sponsorImageURL")
    val sponsorImageUrl: String? = null,
    @JsonFieldName(value = "start")
    val startTime: String? = null,
    @JsonFieldName(value = "end")
    val endTime: String? = null,
    @JsonFieldName(value = "options")
    val options: List<PollOptionResponse>? = null,
    @JsonFieldName(value = "notificationHeadline")
    val notificationHeadline: String? = null,
    @JsonFieldName(value = "notificationText")
    val notificationDescription: String? = null
)
