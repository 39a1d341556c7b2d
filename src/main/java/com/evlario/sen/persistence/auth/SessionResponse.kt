package com.evlario.sen.persistence.auth

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Session data from the server, whose expiry is in seconds; any field may be absent and arrive as
 * null.
 */
@Keep
data class SessionResponse(
    @JsonFieldName("expiry") val sessionExpiry: Long? = null,
    @JsonFieldName("token") val sessionToken: String? = null,
    @JsonFieldName("reset") val resetToken: String? = null
)
