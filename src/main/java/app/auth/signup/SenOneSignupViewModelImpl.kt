package app.auth.signup

import app.auth.SignupUseCase
import authui.BaseAuthViewModel.OperationResult
import com.evlario.sen.R
import com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel

/**
 * Sign-up screen model: the last step submits the form. A sign-up that succeeds has already signed
 * the user in, so the form closes as loaded; a failure reaches the error dialog.
 */
class SenOneSignupViewModelImpl(
    private val signupUseCase: SignupUseCase
) : SenOneSignupViewModel() {

    override suspend fun submitForm() {
        operationWithProgressBar {
            val form = formModel.value
                ?: return@operationWithProgressBar OperationResult.createGenericError(R.string.signupFailureDialogTitle)
            val result = signupUseCase.execute(form)
            if (result.isSuccessful) callbacks?.setLoading(true)
            result
        }
    }
}
