/*
 * Defines how the login session is stored and read. The tokens and the user id can be read once by
 * suspend getters or watched as flows, and SessionManagerBase saves a null login to clear the
 * session.
 */
package auth.session

import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import kotlinx.coroutines.flow.Flow

interface SessionStore {
    suspend fun isLoggedIn(): Flow<Boolean>
    suspend fun observeLoggedIn(): Flow<Boolean?>
    suspend fun saveLoginSession(loginSuccess: AuthResponse.LoginSuccess?)
    suspend fun updateLoginSession(loginSuccess: AuthResponse.LoginSuccess)
    suspend fun observeAccessToken(): Flow<String?>
    suspend fun observeUserId(): Flow<String?>
    suspend fun observeRefreshToken(): Flow<String?>

    suspend fun getAccessToken(): String?
    suspend fun getRefreshToken(): String?
    suspend fun getUserId(): String?
}
