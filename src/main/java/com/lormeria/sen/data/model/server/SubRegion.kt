/*
 * Describes a subregion read from JSON, where name, abbreviation, latitude and longitude map to
 * title, shortName, lat and lon; each property defaults to null when absent.
 */
package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubRegion (
    val id: String? = null,
    @Json(name="name") val title: String? = null,
    @Json(name="abbreviation") val shortName: String? = null,
    val parentRegion: String? = null,
    @Json(name="latitude") val lat: Double? = null,
    @Json(name="longitude") val lon: Double? = null,
    val radiusKm: Double? = null
)
