/*
 * Request body with an activity type and a list of show names under the singular key showName.
 */
package com.lormeria.sen.data.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowsActivityRequest(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("showName")
    val showName: List<String>? = null
)
