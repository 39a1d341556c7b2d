/*
 * Contract for saving a PollEntity and loading one, or null, by appFormNumber.
 */
package app.dao

import app.data.PollEntity

interface ProfileRepository {
    suspend fun saveProfile(pollEntity: PollEntity)
    suspend fun loadProfile(appFormNumber: String): PollEntity?
}
