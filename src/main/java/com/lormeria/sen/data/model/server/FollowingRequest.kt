/*
 * Gson request body that sends a list of followed strings under "following".
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FollowingRequest(
    @field:SerializedName("following")
    val following: List<String>? = null,
)
