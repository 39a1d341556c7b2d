package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * All fields default to null, so a reply missing any of expiry, token or reset still parses.
 */
@Keep
internal data class SessionResponse(
    @JsonFieldName("expiry")
    val sessionExpiry: Long? = null,
    @JsonFieldName("token")
    val sessionToken: String? = null,
    @JsonFieldName("reset")
    val resetToken: String? = null
)
