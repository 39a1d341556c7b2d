/*
 * Builds and posts high-priority notifications for a payload type, leaving the channel, icon,
 * sound, content intent and ids to subclasses. displayNotification checks that notifications are
 * enabled, then on a Default-dispatcher coroutine calls createNotification. That method builds
 * from buildNotificationBuilder and makes sure the channel exists before returning. After the main
 * notification is posted, a second one from createBuilder is posted under optionalNotificationId,
 * or 0 when that is null. loadImage lets subclasses fetch bitmaps off the main thread and returns
 * null on any failure.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.media.AudioAttributes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import qc.ResourceUris

/**
 * Holds the application context rather than the one passed in, and uses it for system services,
 * builders and resource lookups.
 */
abstract class NotificationDisplayUseCase<T : NotificationPayload>(
    context: Context
) : ContextWrapper(context.applicationContext) {

    abstract val channelId: String

    abstract val channelName: String

    abstract val smallIconRes: Int

    abstract val soundResId: Int?

    abstract fun createContentIntent(payload: T): PendingIntent

    abstract fun notificationId(payload: T): Int

    abstract fun optionalNotificationId(payload: T): Int?

    open fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
            setAllowBubbles(true)
        }

        // Sound is attached only when a subclass supplies a resource id, so a null id leaves the
        // channel sound unset here.
        soundResId?.let {
            channel.setSound(
                ResourceUris.resourceUri(this, it),
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
        }

        return channel
    }

    /**
     * Builds the second notification posted by displayNotification; it sets no content intent, and
     * setOnlyAlertOnce stops repeat posts under the same id from alerting again.
     */
    open fun createBuilder(payload: T): NotificationCompat.Builder? {
        return NotificationCompat
            .Builder(this, channelId)
            .setSmallIcon(smallIconRes)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }

    /**
     * Creates the channel only when the manager has none under channelId, so this can run before
     * every post and leaves an existing channel alone.
     */
    open fun ensureChannel() {
        val notificationManager = getSystemService(NotificationManager::class.java)
        val channel = notificationManager?.getNotificationChannel(channelId)
        if (channel == null) {
            Timber.d("FirebaseMessaging create channel id %s", channelId)
            val channel = createChannel()
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

    suspend fun createNotification(payload: T?): Notification? {
        if (payload == null) return null
        val builder = buildNotificationBuilder(payload)
        val notification = builder.build()

        return if (notification != null) {
            // The channel is ensured before the notification is returned, so it exists by the time
            // displayNotification posts it.
            ensureChannel()
            notification
        } else {
            null
        }
    }

    open fun displayNotification(payload: T) {
        // When the user has blocked this app's notifications, nothing is built or posted.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return
        }

        // Building runs off the main thread because buildNotificationBuilder and loadImage are
        // suspend functions that may do I/O.
        CoroutineScope(Dispatchers.Default).launch {
        val notification = createNotification(payload)

        if (notification != null) {
            NotificationManagerCompat.from(this@NotificationDisplayUseCase)
                .notify(notificationId(payload), notification)

            // The additional notification is only posted after the main one
            val bubbleNotification = createBuilder(payload)?.build()

            if (bubbleNotification != null) {
                // With a null optional id the post uses id 0, so payloads that all lack one
                // replace each other's second notification.
                NotificationManagerCompat.from(this@NotificationDisplayUseCase)
                    .notify(optionalNotificationId(payload) ?: 0, bubbleNotification)
            }
        }
        }
    }

    /**
     * Subclasses may override this to add content, for example an image from loadImage.
     */
    open suspend fun buildNotificationBuilder(payload: T): NotificationCompat.Builder {
        return NotificationCompat
            .Builder(this, channelId)
            .setSmallIcon(smallIconRes)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createContentIntent(payload))
            .setAutoCancel(true)
    }

    /**
     * Picasso's get() loads synchronously, which is why this runs on the IO dispatcher. A null url
     * returns null without a request, and any thrown error is logged and yields null.
     */
    open suspend fun loadImage(url: String?): Bitmap? = withContext(Dispatchers.IO) {
        return@withContext try {
            url?.let {
                Picasso.get().load(url).get()
            }
        } catch (t: Throwable) {
            Timber.i(t, "While building image for push notification. Probably phone is offline.")
            null
        }
    }
}
