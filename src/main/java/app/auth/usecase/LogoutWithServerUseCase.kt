/*
 * Logs a device out through the profile service and maps the HTTP outcome to an AuthResponse. On
 * success it returns the body, and otherwise the error body parsed as a Failure with the status
 * code. With no request it returns null.
 */
package app.auth.usecase

import auth.withStatusCode
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.google.gson.GsonBuilder
import timber.log.Timber
import app.profile.UserProfileApiService

open class LogoutWithServerUseCase(
    private val userProfileApiService: UserProfileApiService
) {

    open suspend operator fun invoke(deviceRequest: DeviceRequest?): AuthResponse? {
        // A null request skips the network call, so both log lines then print null.
        val apiResponse = deviceRequest?.let { userProfileApiService.logout(it) }
        Timber.d("Logout is  %s", apiResponse?.isSuccessful)
        val logoutResponse = apiResponse?.let {
            if (it.isSuccessful) {
                it.body() as AuthResponse
            } else {
                val converter = GsonBuilder().create()
                converter.fromJson(
                    it.errorBody()?.string(),
                    AuthResponse.Failure::class.java
                )
                    ?.withStatusCode(it.code())
            }
        }
        Timber.d("Response actually is %s", logoutResponse)
        return logoutResponse
    }

}
