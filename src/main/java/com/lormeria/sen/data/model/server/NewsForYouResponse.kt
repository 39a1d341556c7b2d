/*
 * Envelope holding a message string and a NewsResponse under "data"; keys missing from the JSON
 * stay null.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsForYouResponse(
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("data")
    val data: NewsResponse? = null
)
