/*
 * Sends a password-reset request for an email and maps the HTTP response to an AuthResponse. It
 * takes the body on success, or parses the error body as a Failure carrying the status code.
 */
package app.auth.usecase

import auth.AuthApi
import auth.withStatusCode
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.ForgotPasswordRequest
import com.google.gson.GsonBuilder
import timber.log.Timber

class ForgotPasswordWithServerUseCase(
    private val authService: AuthApi
) {

    suspend fun execute(email: String): AuthResponse? {
        val apiResponse = authService.resetPassword(ForgotPasswordRequest(email))
        Timber.d("Forgot password for email %s - %s", email, apiResponse.isSuccessful)
        val forgotPasswordResponse = if (apiResponse.isSuccessful) {
            apiResponse.body() as AuthResponse
        } else {
            // A fresh Gson instance is built on every failed call, and a missing error body parses
            // to null instead of a Failure.
            val converter = GsonBuilder().create()
            converter.fromJson(
                apiResponse.errorBody()?.string(),
                AuthResponse.Failure::class.java
            )?.withStatusCode(apiResponse.code())
        }
        Timber.d("Response actually is %s", forgotPasswordResponse)
        return forgotPasswordResponse
    }

}
