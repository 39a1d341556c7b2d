package app.auth.usecase

import auth.AuthApi
import auth.parseLoginResponse
import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import timber.log.Timber

/**
 * Trades the stored renew (reset) token for a new session at v2/auth/newSessionToken and stores
 * the new session.
 */
class RenewTokenUseCase(
    private val sessionStore: SessionStore,
    private val persistLoginUseCase: PersistLoginUseCase,
    private val authApi: AuthApi
) {

    /** True when a new session was received and stored. */
    suspend fun execute(): Boolean {
        val renewToken = sessionStore.getRefreshToken()
        if (renewToken.isNullOrEmpty()) return false
        val response = authApi.newSessionToken(renewToken).parseLoginResponse()
        Timber.d("Renew session token: %s", response?.javaClass?.simpleName)
        if (response !is AuthResponse.LoginSuccess) return false
        persistLoginUseCase.execute(response)
        return true
    }
}
