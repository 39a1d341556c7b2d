/*
 * Vote body holding the chosen option identifier, sent under optionID.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollVoteRequest(
    @SerializedName("optionID")
    val optionId: String? = null
)
