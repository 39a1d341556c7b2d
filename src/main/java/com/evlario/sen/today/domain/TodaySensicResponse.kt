/*
 * Carries the sensic mediaID and contentID of a stream, both empty when missing.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodaySensicResponse(
    @field:SerializedName("mediaID")
    val mediaID: String? = "",
    @field:SerializedName("contentID")
    val contentID: String? = ""
)
