/*
 * Holds the three optional strings of a carousel entry; each defaults to null, so any key may be
 * absent.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CarouselResponse(
    @Json(name = "backgroundImage")
    val backgroundImage: String? = null,
    @Json(name = "channelName")
    val channelName: String? = null,
    @Json(name = "channelImage")
    val channelImage: String? = null
)
