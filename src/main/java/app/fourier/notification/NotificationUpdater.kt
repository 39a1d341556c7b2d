package app.fourier.notification

import android.content.Intent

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
        duration: Int? = null
    )
}
