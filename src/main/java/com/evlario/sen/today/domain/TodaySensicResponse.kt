package com.evlario.sen.today.domain

import androidx.annotation.Keep
import ct.c_2

/**
 * Both ids default to an empty string but may still come back null from the payload.
 */
@Keep
data class TodaySensicResponse(
    @field:c_2("mediaID")
    val mediaID: String? = "",
    @field:c_2("contentID")
    val contentID: String? = ""
)
