/*
 * Gson envelope around the entitlements payload, with a message, a numeric timestamp, an error
 * message and the data; any field absent from the JSON stays null.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntitlementsResponse(
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("timestamp")
    val timestamp: Long? = null,
    @field:SerializedName("data")
    val data: EntitlementsDataResponse? = null,
    @field:SerializedName("errorMessage")
    val errorMessage: String? = null,
)
