package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Poll datamodel, used to parse the json response
 */
@Keep
data class PollResponse(
    @SerializedName(value = "id")
    val pollId: String? = null,
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "sponsorImageURL")
    val sponsorImageUrl: String? = null,
    @SerializedName(value = "start")
    val startTime: String? = null,
    @SerializedName(value = "end")
    val endTime: String? = null,
    @SerializedName(value = "options")
    val options: List<PollOptionResponse>? = null,
    @SerializedName(value = "notificationHeadline")
    val notificationHeadline: String? = null,
    @SerializedName(value = "notificationText")
    val notificationDescription: String? = null
)
