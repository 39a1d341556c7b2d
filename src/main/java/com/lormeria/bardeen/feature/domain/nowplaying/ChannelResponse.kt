package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Datamodel holding the information of Channel,
 * used to parse the json response
 */
@Keep
data class ChannelResponse(
    @SerializedName(value = "channelID")
    val channelID: String? = null,
    @SerializedName(value = "channelImage")
    val channelImage: String? = null,
    @SerializedName(value = "channelName")
    val channelName: String? = null,
    @SerializedName(value = "timeSlots")
    val shows: List<ShowResponse>? = null
)
