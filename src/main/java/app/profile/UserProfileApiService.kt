/*
 * Declares the Retrofit endpoints for image upload, user deletion, session-token validation and
 * logout. Each is a suspend call returning the raw Response, so callers check the status and body
 * themselves.
 */
package app.profile

import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.ui.settings.ImageRequest
import com.lormeria.shamir.feature.auth.ui.settings.ImageResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface UserProfileApiService {
    /**
     * The user id goes into the path, and Retrofit throws when a path value is null, so a null
     * user id fails before any request is sent.
     */
    @POST("v1/users/{userId}/image/")
    suspend fun uploadUserImage(
        @Path("userId") userId: String?,
        @Body
        userImage: ImageRequest
    ): Response<ImageResponse>

    @DELETE("v1/users/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String?): Response<AuthResponse.OtherSuccess>

    @POST("v2/auth/validateSessionToken/{tokenId}")
    suspend fun validateSessionToken(@Path("tokenId") tokenId: String): Response<AuthResponse.LoginSuccess>

    @POST("v2/auth/logout")
    suspend fun logout(@Body deviceRequest: DeviceRequest): Response<AuthResponse.OtherSuccess>
}
