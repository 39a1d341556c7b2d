/*
 * Holds an optional title, text and enabled flag that Moshi reads and writes as JSON; enabled
 * defaults to false when omitted.
 */
package com.lormeria.sen.data.db.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class NowPlayingPrompt(
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "enabled") val enabled: Boolean? = false
) : Serializable
