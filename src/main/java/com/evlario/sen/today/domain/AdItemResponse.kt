/*
 * Ad entry that Gson reads from the JSON keys type and target.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdItemResponse(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("target")
    val target: String? = null
)
