/*
 * Moshi-parsed sub-region record; several properties take their values from differently named JSON
 * keys.
 */
package com.evlario.sen.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so missing keys parse to null.
 */
@JsonClass(generateAdapter = true)
data class SubRegion(
        val id: String? = null,
        @param:Json(name = "name") val title: String? = null,
        @param:Json(name = "abbreviation") val shortName: String? = null,
        val parentRegion: String? = null,
        @param:Json(name = "latitude") val lat: Double? = null,
        @param:Json(name = "longitude") val lon: Double? = null,
        val radiusKm: Double? = null
)
