package com.lormeria.shamir.feature.auth.domain

import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile as stored on the device: the session ([SessionStore]) and the
 * profile details saved with it.
 */
interface IUserProfileRepository : SessionStore {
    suspend fun getEmail(): String?
    suspend fun getImageFlow(): Flow<String?>
    suspend fun getNameFlow(): Flow<String?>
    suspend fun getResetToken(): String?
    suspend fun getTokenFlow(): Flow<String?>
    suspend fun isSessionValid(): Boolean
    suspend fun storeLogin(success: AuthResponse.LoginSuccess?)
    suspend fun storeValidateSessionTokenProfileDetails(success: AuthResponse.LoginSuccess?)
}
