/*
 * Deletes an account through the server use case when a user id is given and turns the response
 * into an operation result.
 */
package app.auth.usecase

import auth.toFailureResult
import autherror.AuthError
import authui.BaseAuthViewModel

class DeleteAccountUseCase(
    private val deleteAccountWithServerUseCase: DeleteAccountWithServerUseCase
) {

    suspend fun execute(userUuid: String?): BaseAuthViewModel.OperationResult {
        return userUuid?.let { deleteAccountWithServerUseCase.execute(it) }.toFailureResult(AuthError.LOGIN_NOT_SUCCESS)
    }

}
