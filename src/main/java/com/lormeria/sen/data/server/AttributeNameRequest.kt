/*
 * One optional name; it is the element type of the attribute value lists.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttributeNameRequest(
    @SerializedName("name")
    val name: String? = null
)
