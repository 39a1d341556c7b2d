package notification.device

import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Adds a device to the notifications service. */
interface NotificationDeviceApi {
  /**
   * A relative path, so it is resolved against the configured base URL.
   */
  @POST("v1/notifications/addDevice")
  suspend fun addDevice(@Body body: DeviceRequest): Response<Unit>
}
