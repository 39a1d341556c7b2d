/*
 * Holds a teams list reply as parsed by Gson: an optional message plus a DataResponse payload.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamsListResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: DataResponse? = null
)
