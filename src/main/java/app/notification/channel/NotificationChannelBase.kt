package app.notification.channel

import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationDisplayUseCase
import podcast.notification.PodcastNotificationFactory as NotificationBuilderFactory
import podcast.notification.PodcastShowPushNotificationPayload

/**
 * A notification channel for podcast pushes: [build] reads the push data, [show] posts it; a tap
 * opens what [notificationBuilderFactory] points at.
 */
abstract class NotificationChannelBase(context: Context) :
    NotificationDisplayUseCase<PodcastShowPushNotificationPayload>(context) {

    abstract val notificationBuilderFactory: NotificationBuilderFactory

    /** Null for pushes that carry no podcast show id. */
    fun build(data: Map<String, String>): PodcastShowPushNotificationPayload? =
        PodcastShowPushNotificationPayload.fromPushData(data)

    fun show(payload: PodcastShowPushNotificationPayload) = displayNotification(payload)

    override fun createContentIntent(payload: PodcastShowPushNotificationPayload) =
        notificationBuilderFactory.buildPendingIntent(this, notificationId(payload), payload)

    // One notification per show: a newer episode replaces the older one.
    override fun notificationId(payload: PodcastShowPushNotificationPayload): Int =
        (payload.podcastShowId ?: 0L).toInt()

    override fun optionalNotificationId(payload: PodcastShowPushNotificationPayload): Int? = null

    // No second (bubble) notification
    override fun createBuilder(payload: PodcastShowPushNotificationPayload): NotificationCompat.Builder? = null

    override suspend fun buildNotificationBuilder(payload: PodcastShowPushNotificationPayload): NotificationCompat.Builder =
        super.buildNotificationBuilder(payload)
            .setContentTitle(payload.title)
            .setContentText(payload.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.bigText))
            .setLargeIcon(loadImage(payload.imgUrl))
}
