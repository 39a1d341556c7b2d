/*
 * Forwards notification fields unchanged to a NotificationUpdater, so callers name only the fields
 * they set. The class and its method are open so that they can be overridden.
 */
package app.nowplaying

import android.content.Intent
import app.fourier.notification.NotificationUpdater

open class NowPlayingNotificationUpdater(
    private val audioPlayerAndStateBroadcaster: NotificationUpdater
) {

    /**
     * Passes the notification data on to the broadcaster; every value defaults to null.
     */
    open suspend fun updateFourierNotificationData(
        title: String? = null,
        subtitle: String? = null,
        imgUrl: String? = null,
        isAudioLive: Boolean? = null,
        intent: Intent? = null,
        baseShowId: String? = null,
        notificationIconRes: Int? = null,
        supportTalk: Boolean? = null
    ) {
        // Arguments are passed by position in this method's order, so reordering either signature
        // would silently swap same-typed values such as the three strings.
        audioPlayerAndStateBroadcaster.updateFourierNotificationData(
            title,
            subtitle,
            imgUrl,
            isAudioLive,
            intent,
            baseShowId,
            notificationIconRes,
            supportTalk
        )
    }
}
