/*
 * Contract for reading the access token, saving the profile and clearing the session.
 */
package app.repository2

import app.model2.MetadataEntity

interface AuthRepository {
    suspend fun getAccessToken(): String?
    suspend fun saveUserProfile(profile: MetadataEntity?)
    suspend fun clearSession()
}
