/*
 * Stores a successful login response as the session in the session store, logging it first.
 */
package app.auth.usecase

import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import timber.log.Timber
import auth.session.SessionStore

open class PersistLoginUseCase(
    private val userProfileRepository: SessionStore
) {

    suspend fun execute(successResponse: AuthResponse.LoginSuccess) {
        Timber.d("Persist login model %s", successResponse)
        userProfileRepository.saveLoginSession(successResponse)
    }

}
