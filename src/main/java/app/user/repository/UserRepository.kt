/*
 * Wraps a DataStore of UserData and exposes typed reads and writes for its now-playing, debug,
 * Firebase, device and location fields. The class delegates the DataStore interface to the wrapped
 * store, so the data and updateData used below act on that same store. Each getter takes one
 * snapshot from data and, for a missing field, falls back to a fixed default or to null. Each
 * updater runs a transform inside updateData that copies the stored message, changes one field and
 * returns the new message, keeping every other field as it was.
 */
package app.user.repository

import androidx.datastore.core.DataStore
import com.lormeria.sen.data.generated.NowPlayingPersistenceInfo
import com.lormeria.sen.data.generated.UserData
import kotlinx.coroutines.flow.first
import org.threeten.bp.Instant

class UserRepository(
    private val dataStore: DataStore<UserData>
) : DataStore<UserData> by dataStore {

    suspend fun getNowPlayingPersistenceInfo(): NowPlayingPersistenceInfo? {
        // first() suspends until the store emits its current value and then stops collecting, so
        // each call reads one fresh snapshot rather than observing later changes.
        return data.first()?.nowPlayingPersistenceInfo
    }

    suspend fun updateNowPlayingPersistenceInfo(info: String, shouldSubmitEventWithOldInfo: Boolean) {
        // DataStore applies each updateData transform atomically against the latest stored value,
        // so concurrent updates to different fields do not overwrite each other.
        dataStore.updateData { userData ->
            val persistenceInfo = userData.nowPlayingPersistenceInfo.toBuilder().run {
                setNowPlayingId(info)
                setIsLive(shouldSubmitEventWithOldInfo)
                setUpdateTimeMs(Instant.now().toEpochMilli())
                buildPartial()
            }
            userData.toBuilder().setNowPlayingPersistenceInfo2(persistenceInfo).buildPartial()
        }
    }

    suspend fun getFCMToken(): String? {
        return data.first()?.firebaseInfo?.fcmToken
    }

    suspend fun getDebugModeEnvironment(): String? {
        return data.first()?.debugModeConfig?.environment
    }
    suspend fun getIsDebugMode(): Boolean {
        // Debug mode counts as off until updateIsDebugMode stores true.
        return data.first()?.debugModeConfig?.isDebugMode ?: false
    }
    // Pre-roll stays on unless a stored debug config turns it off
    suspend fun getIsVideoPreRoll(): Boolean {
        return data.first()?.debugModeConfig?.isVideoPreRoll ?: true
    }
    suspend fun getIsTimble(): Boolean {
        return data.first()?.debugModeConfig?.isTimble ?: false
    }

    suspend fun getIfDeviceAddedToServer(): Boolean {
        // Reads false until updateIfDeviceAddedToServer(true) has been stored.
        return data.first()?.isDeviceAddedToServer ?: false
    }

    suspend fun getDeviceId(): String? {
        return data.first()?.deviceInfo?.deviceId
    }

    suspend fun getDateLocationAttributeUpdated(): String? {
        return data.first()?.dateLocationAttributeUpdated
    }

    suspend fun updateIsDebugMode(isDebug: Boolean) {
        updateData { userData ->
            val newConfig = userData.debugModeConfig.toBuilder().setIsDebugMode(isDebug).build()
            userData.toBuilder().setDebugModeConfig2(newConfig).build()
        }
    }

    suspend fun updateDebugModeEnvironment(environment: String) {
        updateData { userData ->
            val newConfig = userData.debugModeConfig.toBuilder().setEnvironment(environment).build()
            userData.toBuilder().setDebugModeConfig2(newConfig).build()
        }
    }

    suspend fun updateIsVideoPreRoll(isVideoPreRoll: Boolean) {
        updateData { userData ->
            val newConfig = userData.debugModeConfig.toBuilder().setIsVideoPreRoll(isVideoPreRoll).build()
            userData.toBuilder().setDebugModeConfig2(newConfig).build()
        }
    }

    suspend fun updateIsTimble(isTimble: Boolean) {
        updateData { userData ->
            val newConfig = userData.debugModeConfig.toBuilder().setIsTimble(isTimble).build()
            userData.toBuilder().setDebugModeConfig2(newConfig).build()
        }
    }

    suspend fun updateIfDeviceAddedToServer(isAdded: Boolean) {
        updateData { userData ->
            userData.toBuilder().setIsDeviceAddedToServer2(isAdded).build()
        }
    }

    suspend fun updateFCMToken(fcmToken: String) {
        updateData { userData ->
            val newInfo = userData.firebaseInfo.toBuilder().setFcmToken(fcmToken).build()
            userData.toBuilder().setFirebaseInfo2(newInfo).build()
        }
    }

    suspend fun updateDeviceId(deviceId: String) {
        updateData { userData ->
            val newConfig = userData.deviceInfo.toBuilder().setDeviceId(deviceId).build()
            userData.toBuilder().setDeviceInfo2(newConfig).build()
        }
    }

    suspend fun updateDateLocationAttributeUpdated(dateLocationAttributeUpdated: String) {
        updateData { userData ->
            userData.toBuilder().setDateLocationAttributeUpdated2(dateLocationAttributeUpdated).build()
        }
    }

    suspend fun hasDeviceIdBeenSet(): Boolean {
        // Reports whether a deviceInfo message is present, not whether its deviceId is non-empty.
        return data.first()?.hasDeviceInfo() ?: false
    }

    // The settings screen's names for the debug switches
    suspend fun isTimbleEnabled(): Boolean = getIsTimble()
    suspend fun isTimble(): Boolean = getIsTimble()
    /**
     * Returns the same string that updateDateLocationAttributeUpdated stored, with no parsing as a
     * date.
     */
    suspend fun getLocationAttributionDate(): String? = getDateLocationAttributeUpdated()
    suspend fun setTimbleEnabled(enabled: Boolean) = updateIsTimble(enabled)
    suspend fun setIsVideoPreRoll(enabled: Boolean) = updateIsVideoPreRoll(enabled)

    /**
     * Unlocks debug mode with the debug password: null when it was turned on, otherwise the
     * reason it stays off. This build ships no debug password, so every attempt is refused.
     */
    suspend fun enableDebugMode(password: String): String? =
        if (password.isEmpty()) "Enter the debug password" else "Wrong password"

    companion object
}
