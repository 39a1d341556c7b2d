/*
 * Turns the data map of a "tab" push into a TabNotificationPayload and shows it through the
 * NotificationDisplayUseCase base. toPayload comes first and show hands its result to
 * displayNotification. The overridden members give the base its channel, ids, tap intent and
 * notification content, and the tap intent is built by TabNotificationIntents.
 */
package app.push.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.notification.NotificationDisplayUseCase
import app.notification.NotificationPayload
import com.evlario.sen.R

/** A push that opens one of the app's tabs. */
data class TabNotificationPayload(
    val tab: String,
    val title: String?,
    val body: String?,
    val url: String?,
    val imageUrl: String?
) : NotificationPayload()

/**
 * Shows "tab" pushes: title, body and an optional large image; a tap opens the landing screen on
 * that tab.
 */
class TabDisplayNotificationUseCase(
    context: Context,
    private val intents: TabNotificationIntents = TabNotificationIntents()
) : NotificationDisplayUseCase<TabNotificationPayload>(context) {

    /**
     * The channel id and user-visible name that these pushes are posted under; no sound resource
     * is given.
     */
    override val channelId: String = "fcm_tab_notifications"
    override val channelName: String = "News and updates"
    override val smallIconRes: Int = R.drawable.ic_sen_notification
    override val soundResId: Int? = null

    /** Null when the data names no tab. */
    fun toPayload(data: Map<String, String>): TabNotificationPayload? {
        // Without a "tab" key there is no payload at all; each of the other four fields may be
        // missing and then stays null.
        val tab = NotificationPayload.getValue<String>("tab", data) ?: return null
        return TabNotificationPayload(
            tab = tab,
            title = NotificationPayload.getValue("title", data),
            body = NotificationPayload.getValue("body", data),
            url = NotificationPayload.getValue("url", data),
            imageUrl = NotificationPayload.getValue("imageUrl", data)
        )
    }

    fun show(payload: TabNotificationPayload) = displayNotification(payload)

    /**
     * The request code is the notification id, so payloads with different ids get separate pending
     * intents. FLAG_UPDATE_CURRENT lets a repeated payload refresh the extras of the existing one,
     * and FLAG_IMMUTABLE keeps the receiver from changing the intent.
     */
    override fun createContentIntent(payload: TabNotificationPayload): PendingIntent =
        PendingIntent.getActivity(
            this,
            notificationId(payload),
            intents.createIntent(this, payload),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    /**
     * The data class hashCode covers all five fields, so a push repeating the same tab, text, url
     * and image gets the same id and replaces the shown notification. A change in any field gives
     * a new id, barring hash collisions.
     */
    override fun notificationId(payload: TabNotificationPayload): Int = payload.hashCode()

    override fun optionalNotificationId(payload: TabNotificationPayload): Int? = null

    // No second (bubble) notification
    override fun createBuilder(payload: TabNotificationPayload): NotificationCompat.Builder? = null

    /**
     * Builds on the base builder. BigTextStyle lets a long body expand past one line, and the
     * large icon is whatever loadImage returns for imageUrl, which itself may be null.
     */
    override suspend fun buildNotificationBuilder(payload: TabNotificationPayload): NotificationCompat.Builder =
        super.buildNotificationBuilder(payload)
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
            .setLargeIcon(loadImage(payload.imageUrl))
}
