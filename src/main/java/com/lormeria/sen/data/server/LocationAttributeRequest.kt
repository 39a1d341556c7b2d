/*
 * Request body of the same shape as the app-launch and sport bodies: optional named values.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationAttributeRequest(
    @SerializedName("values")
    val values: List<AttributeNameRequest>? = null
)
