/*
 * Fixtures button with a label and type, plus channel read as a string-to-string map and podcast
 * as a string-to-Long map from JSON objects.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ButtonFixturesResponse(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("channel")
    val channel: Map<String, String>? = null,
    @SerializedName("podcast")
    val podcast: Map<String, Long>? = null
)
