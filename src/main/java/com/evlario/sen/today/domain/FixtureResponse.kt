/*
 * Gson model of one fixture with a title map, start, time string and home and away sides; absent
 * JSON keys leave their field null.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FixtureResponse constructor(
    @SerializedName("title") val title: Map<String, String>? = null,
    @SerializedName("start") val start: Long? = null,
    @SerializedName("timeString") val timeString: String? = null,
    @SerializedName("home") val home: HomeAwayFixturesResponse? = null,
    @SerializedName("away") val away: HomeAwayFixturesResponse? = null,
)
