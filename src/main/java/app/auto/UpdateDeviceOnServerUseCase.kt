/*
 * Registers this device with a notification server. It reads the FCM token and device id, sends
 * them, and stores whether the call succeeded. The work runs fire-and-forget in a new scope on the
 * Default dispatcher. The empty exception handler swallows any failure, which leaves the stored
 * flag unchanged.
 */
package app.auto

import app.user.repository.UserRepository
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.device.NotificationDeviceApi

class UpdateDeviceOnServerUseCase(
    private val userRepository: UserRepository,
    private val apiService: NotificationDeviceApi
) {

    fun addDevice() {
        CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }).launch {
            val token = userRepository.getFCMToken()
            val deviceID: String? = userRepository.getDeviceId()
            // A missing or blank id ends the coroutine before any network call, and the stored
            // flag is not touched.
            if (deviceID.isNullOrBlank()) {
                return@launch
            }

            val deviceReq = DeviceRequest(token, deviceID)
            val response = apiService.addDevice(deviceReq)
            userRepository.updateIfDeviceAddedToServer(response.isSuccessful)
        }
    }
}
