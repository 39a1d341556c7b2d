/*
 * Turns the possibly null result of session-token validation into an OperationResult through
 * toFailureResult, tagged with the VALIDATE_TOKEN action.
 */
package app.auth.usecase

import auth.toFailureResult
import usecase.BaseUseCase
import login.AuthAction
import authui.BaseAuthViewModel.OperationResult

class ValidateTokenUseCase(
    private val validateTokenWithServerUseCase: ValidateSessionTokenUseCase
) : BaseUseCase() {
    suspend fun execute(): OperationResult {
        return validateTokenWithServerUseCase.execute().toFailureResult(AuthAction.VALIDATE_TOKEN)
    }
}
