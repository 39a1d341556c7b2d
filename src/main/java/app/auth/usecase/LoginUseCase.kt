/*
 * Performs credential, device-id and one-time-login-token sign-in calls against the auth API and
 * parses each raw response into an AuthResponse, returning null when an optional input is null.
 */
package app.auth.usecase

import auth.AuthApi
import auth.parseLoginResponse
import auth.parseOtlTokenResponse
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.LoginRequest
import com.lormeria.shamir.feature.auth.domain.api.model.OneTouchLoginRequest
import com.lormeria.shamir.feature.auth.domain.api.model.OtlTokenRequest
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView

/**
 * Lets code that asks for LoginWithServerUseCase receive this class unchanged.
 */
typealias LoginWithServerUseCase = LoginUseCase

open class LoginUseCase(
    private val authService: AuthApi,
) {

    open suspend operator fun invoke(loginModel: LoginFormView.LoginModel?): AuthResponse? {
        return loginModel?.let {
            val request = LoginRequest(it.email, it.password)
            val response = authService.login(request)
            response?.parseLoginResponse()
        }
    }

    open suspend operator fun invoke(deviceId: String): AuthResponse? {
        val request = OneTouchLoginRequest(deviceId)
        val response = authService.oneTouchLogin(deviceId)
        // Parses the response without a null check, unlike the credential and token paths.
        return response.parseLoginResponse()
    }

    /**
     * Token responses go through parseOtlTokenResponse rather than the login parser, and a null
     * token returns null without calling the API.
     */
    open suspend fun invokeOtlToken(token: String?): AuthResponse? {
        return token?.let {
            val request = OtlTokenRequest(it)
            val response = authService.requestOtlToken(request)
            response?.parseOtlTokenResponse()
        }
    }

}
