/*
 * Reads the stored access token once and sends it to the server for validation, then parses the
 * reply into an AuthResponse. On a LoginSuccess the session store is updated with that response. A
 * missing token gives null without any server call, and any other response is returned without
 * touching the store.
 */
package app.auth.usecase

import app.profile.UserProfileApiService
import auth.parseLoginResponse
import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

open class ValidateSessionTokenUseCase(
    private val userProfileApiService: UserProfileApiService,
    private val userProfileRepository: SessionStore,
    private val persistLoginUseCase: PersistLoginUseCase
) {

    open suspend fun execute(): AuthResponse? {
        // firstOrNull takes only the current value and stops collecting, so an empty flow also
        // gives null.
        val token: String? = userProfileRepository.observeAccessToken().firstOrNull()
        val userSavedToken =
            token?.let { userToken ->
                // The token itself is a credential and is kept out of the log.
                Timber.d("User token is %s", "<redacted>")
                userProfileApiService.validateSessionToken(userToken)
            }
        Timber.v("ValidateSessionToken is %s", userSavedToken)
        val response: AuthResponse? = userSavedToken?.parseLoginResponse()
        if (response is AuthResponse.LoginSuccess) {
            persistLogin(response)
        }
        return response
    }

    private suspend fun persistLogin(success: AuthResponse.LoginSuccess) {
        userProfileRepository.updateLoginSession(success)
    }
}
