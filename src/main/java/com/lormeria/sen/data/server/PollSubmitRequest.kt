/*
 * Poll result body whose Kotlin names differ from its JSON keys: numberOfVotes goes out as count,
 * and the string percentage as ratio.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollSubmitRequest(
    @SerializedName("pollID")
    val pollId: String? = null,
    @SerializedName("optionID")
    val optionId: String? = null,
    @SerializedName("count")
    val numberOfVotes: Long? = null,
    @SerializedName("ratio")
    val percentage: String? = null
)
