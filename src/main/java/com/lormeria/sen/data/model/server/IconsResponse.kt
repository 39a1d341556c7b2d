/*
 * Moshi model holding one nullable icon string per platform; @JsonClass makes Moshi use
 * IconsResponseJsonAdapter.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class IconsResponse(
    @Json(name = "ios")
    val ios: String? = null,
    @Json(name = "android")
    val android: String? = null,
) : Serializable
