package com.lormeria.bardeen.feature.domain.nowplaying

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Poll option datamodel, represents one of the options of the polls
 */
@Keep
data class PollOptionResponse(
    @SerializedName(value = "id")
    val optionId: String? = null,
    @SerializedName(value = "pollID")
    val pollId: String? = null,
    @SerializedName(value = "text")
    val optionText: String? = null,
    @SerializedName(value = "sortOrder")
    val sortOrder: Long? = null
)
