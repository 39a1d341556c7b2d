/*
 * Sealed source type; its one variant pairs a URL with notification data.
 */
package app.audio2

import app.notification2.AudioNotificationData

sealed class AudioSource(open val url: String) {
        data class Audio(override val url: String, val audioNotificationData: AudioNotificationData) : AudioSource(url)
}
