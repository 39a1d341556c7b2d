/*
 * Displays poll push notifications on a "Polls" channel, on top of the generic
 * NotificationDisplayUseCase. Each payload gets a random notification id, so polls stack instead
 * of replacing each other. All of them share one group name, and the summary id comes from a
 * resource. The tap intent is built by DeeplinkPendingIntentFactory for the injected activity
 * class.
 */
package app.push.notifications

import android.app.Activity
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.evlario.sen.R

import app.notification.NotificationDisplayUseCase

import java.util.UUID

class PollDisplayNotificationUseCase(
    context: Context,
    private val deeplinkProcessor : DeeplinkPendingIntentFactory,
    private val activity: Class<out Activity>
) : NotificationDisplayUseCase<PollPushNotificationPayload>(
    context
) {
    override val channelId: String = "polls_channel_id"
    override val channelName: String = "Polls"
    override val smallIconRes: Int = R.drawable.ic_fourier_notification_default
    override val soundResId: Int? = null

    /**
     * Read once from resources when the object is built; returned as the optional id for every
     * payload.
     */
    val summaryId: Int = applicationContext.resources.getInteger(R.integer.push_notifications_summary_id_polls)

    override fun createChannel(): NotificationChannel {
        return super.createChannel()
    }

    /**
     * Calling notificationId here draws a fresh random request code. PendingIntents for different
     * polls therefore rarely match, so FLAG_UPDATE_CURRENT does not make them overwrite each
     * other's extras.
     */
    override fun createContentIntent(payload: PollPushNotificationPayload): PendingIntent {
        return deeplinkProcessor.createPendingIntent(
            this,
            notificationId(payload),
            payload,
            activity
        )
    }

    /**
     * The description fills the content text, the subtext and the expanded big text; the title and
     * description may each be null.
     */
    override suspend fun buildNotificationBuilder(payload: PollPushNotificationPayload): NotificationCompat.Builder {
        val builder = super.buildNotificationBuilder(payload)
        return builder
            .setGroup(
                payload.getGroupName()
            )
            .setContentText(payload.getDescription())
            .setContentTitle(payload.getTitle())
            .setSubText(payload.getDescription())
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(payload.getDescription())
            )
    }

    /**
     * The group is set here as well, so builders from this path join the same poll group.
     */
    override fun createBuilder(payload: PollPushNotificationPayload): NotificationCompat.Builder? {
        return super.createBuilder(payload)
            ?.setGroup(
                payload.getGroupName()
            )
    }

    /**
     * Random UUID hash plus 100, with Int overflow wrapping: a hash of Int.MAX_VALUE - 50 becomes
     * a large negative id, so the result can be any Int.
     */
    override fun notificationId(payload: PollPushNotificationPayload): Int {
        return UUID.randomUUID().hashCode() + 100
    }

    /**
     * The same summary id for every payload, whatever its content.
     */
    override fun optionalNotificationId(payload: PollPushNotificationPayload): Int? {
        return summaryId
    }

    companion object
}
