/*
 * Signs the user up from the form state and persists the response when the server answers with a
 * successful login. Every response, null included, then goes to the success tracker, which reacts
 * only to a success, and is mapped using the signup failure dialog title.
 */
package app.auth

import app.auth.usecase.PersistLoginUseCase
import app.auth.usecase.SignupWithServerUseCase
import authui.BaseAuthViewModel
import auth.toResult
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import com.evlario.sen.R

class SignupUseCase(
    private val signupWithServerUseCase: SignupWithServerUseCase,
    private val persistLoginUseCase: PersistLoginUseCase,
    private val analyticsUseCase: LoginSuccessTracker,
) {

    suspend fun execute(formState: SignupFormView.SignupFormState): BaseAuthViewModel.OperationResult {
        val signupResponse: AuthResponse? = signupWithServerUseCase.execute(formState)
        if (signupResponse is AuthResponse.LoginSuccess) {
            persistLoginUseCase.execute(signupResponse)
        }
        analyticsUseCase.trackLoginSuccess(signupResponse)
        return signupResponse.toResult(R.string.signupFailureDialogTitle)
    }
}
