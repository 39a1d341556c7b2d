/*
 * Carries the session reply; the JSON keys expiry, token and reset map to nullable fields, so an
 * absent key leaves null.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionResponse(
    @SerializedName("expiry")
    val sessionExpiry: Long? = null,
    @SerializedName("token")
    val sessionToken: String? = null,
    @SerializedName("reset")
    val resetToken: String? = null
)
