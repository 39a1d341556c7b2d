package player

import app.fourier.notification.NotificationUpdater
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.playable.PlayableItem
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.model.RadioStream

/** Play, edition switch and stop for the active audio sheet, on the app's player binder. */
class AudioPlayerControl(private val player: NotificationUpdater) {

    fun play(data: AudioNotificationData) = player.playAudio(data, null)

    fun release() = player.release()

    /**
     * Plays [stream] on [edition]: the edition's URL (or the stream's when it has none); the
     * selected edition's stadium stream id travels with the sync selection.
     */
    suspend fun playEdition(stream: RadioStream, edition: TodaySyncEditionsResponse) {
        play(
            AudioNotificationDataStreaming(
                notificationIconRes = 0,
                title = stream.name,
                subtitle = stream.description ?: "",
                imgUrl = stream.image ?: "",
                isAudioLive = true,
                duration = null,
                audioUrl = edition.url ?: stream.streamURL ?: "",
                extra = PlayableItem.Channel(stream),
                audioPreRollUrl = stream.audioPrerollUrl,
            )
        )
    }
}
