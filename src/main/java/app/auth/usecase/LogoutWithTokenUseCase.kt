/*
 * Logs a device out through the server use case and turns its response, or null for a missing
 * request, into an operation result with LOGOUT_NOT_SUCCESS.
 */
package app.auth.usecase

import auth.toFailureResult
import autherror.AuthError
import authui.BaseAuthViewModel
import usecase.BaseUseCase
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest

class LogoutWithTokenUseCase(
    private val logoutWithServerUseCase: LogoutWithServerUseCase
) : BaseUseCase() {

    suspend fun execute(deviceRequest: DeviceRequest?): BaseAuthViewModel.OperationResult {
        return deviceRequest?.let { logoutWithServerUseCase.invoke(it) }.toFailureResult(AuthError.LOGOUT_NOT_SUCCESS)
    }

}
