/*
 * Holds one cricket content item and maps the JSON keys contentID, type, image and length onto
 * renamed properties. Only mediaType is non-null, and no property has a default.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Cricket(
    @Json(name = "contentID") val id: String?,
    @Json(name = "type") val mediaType: String,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "length") val lengthSec: Long?,
    val datetime: String?,
    val headline: String?,
    val url: String?,
    val featuredHeadline: String?,
    val featuredColor: String?,
    @Json(name = "oddId") val oddId: String?,
    @Json(name = "target") val target: String?,
)
