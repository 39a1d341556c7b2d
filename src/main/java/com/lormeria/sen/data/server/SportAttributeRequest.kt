/*
 * Request body holding an optional list of named values under the key values.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SportAttributeRequest(
    @SerializedName("values")
    val values: List<AttributeNameRequest>? = null
)
