package com.evlario.sen.today.domain

import androidx.annotation.Keep
import ct.c_2

/**
 * Every field is nullable, so a geography object can exist without a usable centre or radius.
 */
@Keep
data class TodayStreamGeographyResponse(
    @field:c_2("latitude")
    val latitude: Double? = null,
    @field:c_2("longitude")
    val longitude: Double? = null,
    @field:c_2("radiusKm")
    val radiusKm: Double? = null
)
