/*
 * Holds a session's expiry, token and reset token read from the JSON keys expiry, token and reset,
 * each null when absent.
 */
package com.evlario.sen.persistence.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionResponse(
    @SerializedName("expiry") val sessionExpiry: Long? = null,
    @SerializedName("token") val sessionToken: String? = null,
    @SerializedName("reset") val resetToken: String? = null
)
