/*
 * A news item that Moshi reads and writes as JSON, with several keys mapped to differently named
 * properties. @Keep stops shrinkers from stripping it.
 */
package com.lormeria.sen.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import model.BaseModel
import java.io.Serializable

/**
 * isVideo is the only var and the only property with a default. It is false when the JSON lacks
 * the key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class News(
        @Json(name = "contentID") val id: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "image") val imageUrl: String?,
        @Json(name = "length") val lengthSec: Long?,
        val datetime: String?,
        val headline: String?,
        val url:String?,
        val featuredHeadline: String?,
        val featuredColor: String?,
        var isVideo: Boolean = false,
        @Json(name = "oddId") val oddId: String?,
        @Json(name = "target") val target: String?

        ) : BaseModel(), Serializable
