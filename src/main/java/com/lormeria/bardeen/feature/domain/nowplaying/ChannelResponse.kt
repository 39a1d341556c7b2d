package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Datamodel holding the information of Channel,
 * used to parse the json response
 */
@Keep
data class ChannelResponse(
    @JsonFieldName(value = "channelID")
    val channelID: String? = null,
    @JsonFieldName(value = "channelImage")
    val channelImage: String? = null,
    @JsonFieldName(value = "channelName")
    val channelName: String? = null,
    @JsonFieldName(value = "timeSlots")
    val shows: List<ShowResponse>? = null
)
