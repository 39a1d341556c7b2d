/*
 * Runs three login requests against the server. Form login and one-touch login both persist a
 * successful response, report the outcome to analytics and map it to an operation result. The
 * token request only logs and maps its response. Every path maps failures with the login failure
 * dialog title.
 */
package app.auth

import app.auth.usecase.LoginWithServerUseCase
import app.auth.usecase.PersistLoginUseCase
import app.user.repository.UserRepository
import authui.BaseAuthViewModel
import auth.toResult
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView
import com.evlario.sen.R
import timber.log.Timber

class LoginUseCase(
    private val userRepository: UserRepository,
    private val persistLoginUseCase: PersistLoginUseCase,
    private val loginWithServerUseCase: LoginWithServerUseCase,
    private val loginAnalyticsUseCase: LoginAnalyticsUseCase,
) {

    suspend fun execute(model: LoginFormView.LoginModel?): BaseAuthViewModel.OperationResult {
        val result = loginWithServerUseCase(model)
        // Only a LoginSuccess is persisted; failures and null go straight on to analytics and
        // mapping.
        if (result is AuthResponse.LoginSuccess) {
            persistLoginUseCase.execute(result)
        }
        // true marks the standard form path; the one-touch path below passes false.
        loginAnalyticsUseCase.trackLoginResult(result, true)  // Standard login
        return result.toResult(R.string.loginFailureDialogTitle)
    }

    suspend fun executeRequestOneTouchLogin(token: String): BaseAuthViewModel.OperationResult {
        val result = loginWithServerUseCase(token)
        Timber.d("OTL ---> response for OneTouchLogin: $result")
        if (result is AuthResponse.LoginSuccess) {
            persistLoginUseCase.execute(result)
        }
        loginAnalyticsUseCase.trackLoginResult(result, false)  // OTL login
        return result.toResult(R.string.loginFailureDialogTitle)
    }

    /**
     * Requests a one-touch login token; nothing is persisted or sent to analytics here.
     */
    suspend fun executeRequestOtlToken(input: String?): BaseAuthViewModel.OperationResult {
        val response = loginWithServerUseCase.invokeOtlToken(input)
        Timber.d("OTL ---> response for requestOtlToken: $response")
        return when (response) {
            is AuthResponse.RequestOtlTokenSuccess -> response.toResult(R.string.loginFailureDialogTitle)
            else -> response.toResult(R.string.loginFailureDialogTitle)
        }
    }
}
