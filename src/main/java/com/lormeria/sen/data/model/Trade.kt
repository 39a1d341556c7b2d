package com.lormeria.sen.data.model

import androidx.annotation.Keep
import model.BaseModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Data class for the trade item
 */
@Keep
@JsonClass(generateAdapter = true)
data class Trade(
        @Json(name = "contentID") val id: String,
        @Json(name = "type") val type: String?,
        @Json(name = "image") val imageUrl: String?,
        @Json(name = "length") val lengthSec: Long?,
        val datetime: String?,
        val headline: String?,
        val url: String?,
        val featuredHeadline: String?,
        val featuredColor: String?,
        @Json(name = "oddId") val oddId: String?,
        @Json(name = "target") val target: String?
):BaseModel(), Serializable
