package app.fourier.notification

import android.content.Intent
import app.notification2.AudioNotificationData

interface NotificationUpdater : PlayerListenerRegistry, PlayerSurfaceControl {
    /**
     * Every parameter defaults to null, so callers pass only the fields they change.
     */
    suspend fun updateFourierNotificationData(
        title: String? = null,
        subtitle: String? = null,
        imgUrl: String? = null,
        isAudioLive: Boolean? = null,
        intent: Intent? = null,
        baseShowId: String? = null,
        duration: Int? = null,
        supportTalk: Boolean? = null
    )

    /**
     * Plays [audioNotificationData]; [callback] receives the item while it plays (analytics pings
     * and playlist advances).
     */
    fun playAudio(audioNotificationData: AudioNotificationData, callback: ((AudioNotificationData) -> Unit)?)

    override fun bindView(data: AudioNotificationData, callback: ((AudioNotificationData) -> Unit)?) =
        playAudio(data, callback)

    /** Content position of the playing item in milliseconds. */
    suspend fun getContentPositionMs(): Long = getCurrentPosition()

    fun pauseAudio() = release()

    fun unpauseAudio() = pause2()
}
