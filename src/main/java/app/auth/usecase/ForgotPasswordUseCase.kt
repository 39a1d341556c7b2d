/*
 * Requests a password reset for an optional email and turns the server response into an operation
 * result, failing with PASS_RESET_NOT_SUCCESS.
 */
package app.auth.usecase

import auth.toFailureResult
import autherror.AuthError
import authui.BaseAuthViewModel

class ForgotPasswordUseCase(
    private val forgotPasswordWithServer: ForgotPasswordWithServerUseCase
) {

    suspend fun execute(email: String?): BaseAuthViewModel.OperationResult {
        return email?.let { forgotPasswordWithServer.execute(it) }.toFailureResult(AuthError.PASS_RESET_NOT_SUCCESS)
    }

}
