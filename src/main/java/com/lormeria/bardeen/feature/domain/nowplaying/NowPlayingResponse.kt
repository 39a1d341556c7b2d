package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Datamodel holding the information of Now playing,
 * used to parse the json response.
 */
@Keep
data class NowPlayingResponse(
    @JsonFieldName(value = "channels")
    val channels: List<ChannelResponse>? = null
)
