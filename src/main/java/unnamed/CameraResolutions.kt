/*
 * Looks up a camera's capture formats through the WebRTC Camera2Enumerator and picks the supported
 * size nearest to a requested width and height. getClosestSize reduces each format to its
 * dimensions before handing them to CameraEnumerationAndroid for the match.
 */
package unnamed

import android.hardware.camera2.CameraManager
import livekit.org.webrtc.Camera2Enumerator
import livekit.org.webrtc.CameraEnumerationAndroid
import livekit.org.webrtc.Size

class CameraResolutions {
    companion object{
        fun getClosestSize(
            cameraManager: CameraManager,
            cameraId: String?,
            width: Int,
            height: Int
        ): Size {
            val supported = getSupportedFormats(cameraManager, cameraId)
            // A null format list becomes an empty list here.
            val sizes = supported?.map { Size(it.width, it.height) } ?: emptyList()
            return CameraEnumerationAndroid.getClosestSupportedSize(sizes, width, height)
        }


        fun getSupportedFormats(
            cameraManager: CameraManager,
            cameraId: String?
        ): List<CameraEnumerationAndroid.CaptureFormat>? {
            return Camera2Enumerator.getSupportedFormats(
                cameraManager,
                cameraId
            )
        }
    }

}
