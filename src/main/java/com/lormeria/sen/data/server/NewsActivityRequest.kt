/*
 * Request body pairing an optional activity type with a content identifier, sent as contentID.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewsActivityRequest(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("contentID")
    val contentID: String? = null
)
