package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import ct.c_2

/**
 * Keys use the c_2 annotation on backing fields; every property is nullable, so missing keys give
 * null.
 */
@Keep
data class LeaguesResponse(
    @field:c_2("name")
    val name: String? = null,
    @field:c_2("teams")
    val teamsResponse: List<TeamsResponse>? = null
)
