/*
 * Asks the profile service to delete a user and maps the HTTP outcome to an AuthResponse. On
 * success the body is cast to AuthResponse. Otherwise the error body is parsed as a Failure tagged
 * with the status code.
 */
package app.auth.usecase

import auth.withStatusCode
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.google.gson.GsonBuilder
import timber.log.Timber
import app.profile.UserProfileApiService

class DeleteAccountWithServerUseCase(
    private val userProfileApiService: UserProfileApiService
) {

    suspend fun execute(userUuid: String): AuthResponse? {
        val apiResponse = userProfileApiService.deleteUser(userUuid)
        Timber.d("Delete account for id %s - %s", userUuid, apiResponse.isSuccessful)
        val deleteAccountResponse = if (apiResponse.isSuccessful) {
            apiResponse.body() as AuthResponse
        } else {
            val converter = GsonBuilder().create()
            // Gson returns null for a null or empty error body, so a failed call without a body
            // yields null rather than a Failure.
            converter.fromJson(
                apiResponse.errorBody()?.string(),
                AuthResponse.Failure::class.java
            )
                ?.withStatusCode(apiResponse.code())
        }
        Timber.d("Response actually is %s", deleteAccountResponse)
        return deleteAccountResponse
    }

}
