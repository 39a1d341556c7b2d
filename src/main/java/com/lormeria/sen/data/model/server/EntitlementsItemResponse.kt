/*
 * Gson model of one entitlement item, carrying only a nullable id string.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntitlementsItemResponse(
    @field:SerializedName("id")
    val id: String? = null,
)
