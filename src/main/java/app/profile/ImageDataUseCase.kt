/*
 * Compresses a bitmap to JPEG, Base64-encodes it and uploads it for the session's user id,
 * returning the image field of the response body.
 */
package app.profile

import android.graphics.Bitmap
import android.util.Base64
import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.ui.settings.ImageRequest
import java.io.ByteArrayOutputStream

class ImageDataUseCase(private val userProfileApiService: UserProfileApiService, private val userProfileRepository: SessionStore) {
    suspend fun sendImageData(bitmap: Bitmap?): String? {
        val baos = ByteArrayOutputStream()
        // With a null bitmap nothing is written, so an empty byte array is encoded and still
        // uploaded.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val imageBytes: ByteArray = baos.toByteArray()
        val encodedImage: String = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        val uId: String? = userProfileRepository.getUserId()
        val response = userProfileApiService.uploadUserImage(
            uId, ImageRequest(
                encodedImage
            )
        ).body()
        response?.let { 
            timber.log.Timber.v("ImageResponse ---> image is $response")
        }
        // Null when the response has no body, as Retrofit returns for a non-2xx status.
        return response?.image
    }
}
