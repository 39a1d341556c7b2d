package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Datamodel holding the information of Now playing,
 * used to parse the json response.
 */
@Keep
data class NowPlayingResponse(
    @SerializedName(value = "channels")
    val channels: List<ChannelResponse>? = null
)
