/*
 * Sealed result type for auth calls. Gson fills the two success payload types from server JSON,
 * while OtherSuccess and Failure carry a plain message or an error with a status code. Callers
 * branch on the subtype.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class AuthResponse {

    @Keep
    data class LoginSuccess(
        @SerializedName("userId")
        val userId: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("image")
        val imageUrl: String? = null,

        @SerializedName("banned")
        private val banned: Int? = null,

        @SerializedName("role")
        val userRole: String? = null,

        @SerializedName("session")
        val session: SessionResponse? = null,

        @SerializedName("likes")
        val likes: List<String>? = null,

        @SerializedName("subscribedTopics")
        val subscribedTopics: List<String>? = null,

        @SerializedName("expiry")
        val sessionExpiry: Long? = null,

        @SerializedName("created")
        val sessionCreated: String? = null
    ) : AuthResponse() {

        /**
         * Multiplies the nested session's expiry by 1000, so 1700 gives 1700000. It is null if the
         * session or its expiry is absent, and it ignores the top-level sessionExpiry.
         */
        val sessionExpiryMs: Long?
            get() = session?.sessionExpiry?.times(1000L)

        /**
         * Only a banned value of exactly 1 counts; null, 0 or any other number reads as not
         * banned.
         */
        val isBanned: Boolean
            get() = banned == 1
    }

    @Keep
    data class RequestOtlTokenSuccess(
        @SerializedName("token")
        val token: String? = null,

        @SerializedName("emailResponseStatus")
        val emailResponseStatus: Int? = null
    ) : AuthResponse()

    @Keep
    data class OtherSuccess(
        val message: String? = null
    ) : AuthResponse()

    @Keep
    data class Failure(
        val errorMessage: String? = null,
        var responseStatusCode: Int? = null
    ) : AuthResponse()
}
