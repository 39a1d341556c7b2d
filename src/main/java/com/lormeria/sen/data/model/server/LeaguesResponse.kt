package com.lormeria.sen.data.model.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys use the SerializedName annotation on backing fields; every property is nullable, so missing keys give
 * null.
 */
@Keep
data class LeaguesResponse(
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("teams")
    val teamsResponse: List<TeamsResponse>? = null
)
