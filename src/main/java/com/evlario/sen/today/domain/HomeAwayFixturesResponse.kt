/*
 * Gson model of one side of a fixture: name, image and score as strings, each null when its key is
 * absent.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeAwayFixturesResponse constructor(
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("score") val score: String? = null,
)
