/*
 * Gives a stream's area as latitude, longitude and a radius in kilometres, each null when missing
 * from the JSON.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayStreamGeographyResponse(
    @field:SerializedName("latitude")
    val latitude: Double? = null,
    @field:SerializedName("longitude")
    val longitude: Double? = null,
    @field:SerializedName("radiusKm")
    val radiusKm: Double? = null
)
