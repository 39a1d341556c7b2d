package app.playback

import androidx.lifecycle.g0_2
import app.notification2.AudioNotificationDataStreaming

/**
 * Shared playback flags and media held as process-wide singletons; every screen observing them
 * sees the same values.
 */
object PlaybackState {
val isLoading = g0_2<Boolean>(false)
var currentMedia = g0_2<AudioNotificationDataStreaming?>(null)
val pendingMedia = g0_2<AudioNotificationDataStreaming?>(null)
val playbackPosition = g0_2(0)

}
