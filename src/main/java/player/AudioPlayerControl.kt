package player

import app.fourier.notification.NotificationUpdater
import app.notification2.AudioNotificationData

/** Play and stop for the active audio sheet, on the app's player binder. */
class AudioPlayerControl(private val player: NotificationUpdater) {

    fun play(data: AudioNotificationData) = player.playAudio(data, null)

    fun release() = player.release()
}
