/*
 * Keeps the signed-in user's Auth record in a DataStore of UserProfileData and exposes it through
 * the repository and session interfaces. Every read goes through getAuthFlow, so each getter and
 * flow yields null until the stored profile is initialized. Writers copy the current record
 * through builders and replace only the fields they set. One-shot getters take the first emission,
 * while flow variants keep emitting as the store changes. The overrides at the end are thin
 * aliases onto these.
 */
package app.user.repository

import androidx.datastore.core.DataStore
import com.lormeria.sen.data.generated.Auth
import com.lormeria.sen.data.generated.UserProfileData
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import auth.session.SessionManagerBase
import com.lormeria.shamir.feature.auth.domain.IUserProfileRepository
import timber.log.Timber
import org.threeten.bp.Instant

class UserProfileRepository(private val dataStore: DataStore<UserProfileData>) :
    SessionManagerBase(), IUserProfileRepository {

    // Emits null while the stored profile is not initialized
    private fun getAuthFlow(): Flow<Auth?> {
        return dataStore.data.map { if (it.isInitialized) it.auth else null }
    }

    override suspend fun getEmail(): String? {
        return getAuthFlow().first()?.email
    }

    override suspend fun getUserId(): String? {
        return getAuthFlow().first()?.userId
    }

    override suspend fun getImageFlow(): Flow<String?> {
        return getAuthFlow().map { it?.image }
    }

    override suspend fun getNameFlow(): Flow<String?> {
        return getAuthFlow().map { it?.name }
    }

    override suspend fun getResetToken(): String? {
        return getAuthFlow().first()?.resetToken
    }

    override suspend fun getTokenFlow(): Flow<String?> {
        return getAuthFlow().map { it?.sessionToken }
    }

    override suspend fun isLoggedIn(): Flow<Boolean> {
        // Logged in needs both a non-empty session token and a true isSessionValid. The validity
        // check rereads the store on every emission, so each token change causes a second read.
        return getTokenFlow().map { !it.isNullOrEmpty() && isSessionValid() }
    }

    override suspend fun isSessionValid(): Boolean {
        val authProfile = getAuthFlow().first()
        val sessionValid = isExpired(
            createdAt = authProfile?.sessionExpiryEpochMs,
            ttl = authProfile?.loginTimeEpochMs,
            now = Instant.now().toEpochMilli()
        )
        return sessionValid
    }

    suspend fun setImage(image: String?) {
        // A null image is stored as an empty string, and the rest of the Auth record is kept.
        dataStore.updateData { data ->
            data.toBuilder().setAuth2(
                data.auth.toBuilder().setImage(image.orEmpty()).buildPartial()
            ).buildPartial()
        }
    }

    // The settings screen's name for it
    suspend fun setAvatarUrl(image: String?) = setImage(image)

    override suspend fun storeLogin(success: AuthResponse.LoginSuccess?) {
        // Only a placeholder is logged, never the token itself; null is logged when there is no
        // token.
        Timber.d("Store login %s", if (success?.session?.sessionToken != null) "[redacted]" else null)
        // Replaces every login field at once. A null response or missing values clear strings to
        // empty, a missing expiry becomes -1, and the login time is always the current clock.
        dataStore.updateData { data ->
            data.toBuilder().setAuth2(
                data.auth.toBuilder().setSessionToken(success?.session?.sessionToken.orEmpty())
                    .setResetToken(success?.session?.resetToken.orEmpty()).setName(success?.name.orEmpty())
                    .setImage(success?.imageUrl.orEmpty()).setEmail(success?.email.orEmpty())
                    .setUserId(success?.userId.orEmpty())
                    .setSessionExpiryEpochMs(success?.sessionExpiryMs ?: -1)
                    .setUserRole(success?.userRole.orEmpty())
                    .setLoginTimeEpochMs(Instant.now().toEpochMilli())
                    .buildPartial()
            ).buildPartial()
        }
    }

    override suspend fun storeValidateSessionTokenProfileDetails(success: AuthResponse.LoginSuccess?) {
        // Refreshes only name, image and role, leaving tokens, ids and times from the last
        // storeLogin untouched.
        dataStore.updateData { data ->
            data.toBuilder().setAuth2(
                data.auth.toBuilder().setName(success?.name.orEmpty()).setImage(success?.imageUrl.orEmpty())
                    .setUserRole(success?.userRole.orEmpty()).buildPartial()
            ).buildPartial()
        }
    }

    // SessionStore, answered from the stored Auth record
    fun observeProfile(): Flow<UserProfileData> = dataStore.data
    override suspend fun observeLoggedIn(): Flow<Boolean?> = isLoggedIn()
    override suspend fun saveLoginSession(loginSuccess: AuthResponse.LoginSuccess?) = storeLogin(loginSuccess)
    override suspend fun updateLoginSession(loginSuccess: AuthResponse.LoginSuccess) =
        storeValidateSessionTokenProfileDetails(loginSuccess)
    override suspend fun observeAccessToken(): Flow<String?> = getTokenFlow()
    override suspend fun observeUserId(): Flow<String?> = getAuthFlow().map { it?.userId }
    /**
     * The refresh token is the stored resetToken; getRefreshToken below reads the same field once.
     */
    override suspend fun observeRefreshToken(): Flow<String?> = getAuthFlow().map { it?.resetToken }
    override suspend fun getAccessToken(): String? = getTokenFlow().first()
    override suspend fun getRefreshToken(): String? = getResetToken()
}
