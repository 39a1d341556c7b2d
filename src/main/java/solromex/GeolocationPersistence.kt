package solromex

import android.location.Location
import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.Flow

/**
 * Interface responsible for location persistence
 */
interface GeolocationPersistence {

    /**
     * Emits the stored location region, including whether automatic geolocation is on.
     */
    fun observeState(): Flow<LocationRegion>
    suspend fun resetPermissionState()
    suspend fun updateState(newState: LocationRegion)
    suspend fun saveLocation(location: Location)
    suspend fun getCurrentState(): LocationRegion
    suspend fun getLastLocation(): Location?

    /**
     * Returns true if the user has unlocked their location permission
     * through the OS interface
     */
    suspend fun hasPermissionAccess(): Boolean
    /**
     * Emits whether the location permission is currently granted, in the same sense as
     * hasPermissionAccess.
     */
    fun observePermissionState(): Flow<Boolean>
}
