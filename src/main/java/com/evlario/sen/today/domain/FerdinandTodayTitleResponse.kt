package com.evlario.sen.today.domain

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Holds separate title text for anonymous and authenticated users; either may be null.
 */
@Keep
data class FerdinandTodayTitleResponse(
    @JsonFieldName("anonymous")
    val anonymous: String? = null,
    @JsonFieldName("authenticated")
    val authenticated: String? = null
)
