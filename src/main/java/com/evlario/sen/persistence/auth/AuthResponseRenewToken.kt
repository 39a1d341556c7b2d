/*
 * Models the result of a token-renewal call as a sealed hierarchy, so callers can branch
 * exhaustively over failure, login success with user profile and session data, or another success
 * with a message.
 */
package com.evlario.sen.persistence.auth

import androidx.annotation.Keep
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import com.google.gson.annotations.SerializedName

sealed class AuthResponseRenewToken {
    @Keep
    data class Failure(
        val errorMessage: String? = null
    ) : AuthResponseRenewToken()

    /**
     * Every field is nullable with a null default, so JSON keys that are missing from the response
     * leave the fields null.
     */
    @Keep
    data class LoginSuccess(
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("image") val imageUrl: String? = null,
        @SerializedName("banned") private val banned: Int? = null,
        @SerializedName("role") val userRole: String? = null,
        @SerializedName("session") val session: SessionResponse? = null,
        @SerializedName("likes") val likes: List<String>? = null,
        @SerializedName("subscribedTopics") val subscribedTopics: List<String>? = null
    ) : AuthResponseRenewToken() {

        // Session expiry scaled from seconds to milliseconds
        val sessionExpiryMs: Long?
            get() = session?.sessionExpiry?.times(1000)

        /**
         * Only a banned value of exactly 1 counts as banned; null, 0 or 2 all give false.
         */
        val isBanned: Boolean
            get() = banned != null && banned == 1
    }

    @Keep
    data class OtherSuccess(
        val message: String? = null
    ) : AuthResponseRenewToken()
}
