package app.notification2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import app.utils.coroutineLaunchOnUi as runCoroutine
import bn.e0_2
import com.google.android.exoplayer2.v_2
import kotlinx.coroutines.delay
import l10.a_2
import zm.l_2

class FourierNotificationManager {

    private var playerNotificationManager: l_2? = null
    private var isStarted = false
    private val descriptionAdapter = FourierNotificationDescriptionAdapter()
    private val listener = NotificationListener()

    fun addNotification(
        context: Context,
        player: v_2,
        sessionToken: MediaSessionCompat.Token,
        data: AudioNotificationData?
    ) {
        val appContext = context.applicationContext
        // Set on every call but never read here.
        isStarted = true
        // A new manager is built on each call; the one before it is dropped without being detached
        // from its player.
        playerNotificationManager = createPlayerNotificationManager(appContext)
        // Metadata goes in before the player is attached, so the first build already has its title
        // and intent.
        descriptionAdapter.updateMetadata(appContext, data)
        playerNotificationManager?.apply {
            // Attaching the player is launched separately and may finish after the settings below.
            runCoroutine { x(player) }
            w(sessionToken)
            t(1)
            u(true)
            E(1)
            // Playlist controls are on only when isPlaylist is exactly true; null counts as false.
            B(data?.isPlaylist == true)
            C(data?.isPlaylist == true)
            // Without an icon resource, the small icon and all the live/non-live toggles below
            // keep their defaults.
            data?.notificationIconRes?.also {
                y(it)
                // A live stream turns off these three controls; on-demand audio turns them on.
                if (data.isAudioLive) {
                    D(false)
                    A(false)
                    z(false)
                } else {
                    D(true)
                    A(true)
                    z(true)
                }
            }
        }
    }

    fun clearNotification() {
        // Detaches the player; the manager stays in place, so addNotification is needed to show it
        // again.
        runCoroutine { playerNotificationManager?.x(null) }
    }

    private fun createPlayerNotificationManager(context: Context): l_2 {
        return l_2.c_2(
            context,
            getNotificationId(context),
            getChannelName(context)
        )
            .c(vc.R.string.notification_channel_name)
            .b(vc.R.string.notification_channel_description)
            .d(descriptionAdapter)
            .e(listener)
            .a()
    }

    suspend fun updateFourierNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?
    ) {
        descriptionAdapter.updateData(
            title,
            subtitle,
            imgUrl,
            isAudioLive,
            intent,
            audioUrl,
            notificationIconRes
        )
        // Waits 500 ms after storing the data before the notification is rebuilt.
        delay(500)
        playerNotificationManager?.q()
    }

    private class NotificationListener : l_2.g_2 {

        override fun a(notificationId: Int, notification: Notification, ongoing: Boolean) {
            super.a(notificationId, notification, ongoing)
        }

        override fun b(notificationId: Int, dismissedByUser: Boolean) {

        }
    }

    companion object ChannelHelper {

        fun setUpChannel(context: Context) {
            deleteLegacyChannel(context)
            e0_2.a(
                context.applicationContext,
                getChannelName(context),
                vc.R.string.notification_channel_name,
                vc.R.string.notification_channel_description,
                NotificationManager.IMPORTANCE_LOW
            )
        }

        /**
         * The old channel id comes from a resource; any failure is logged and the setup goes on.
         */
        fun deleteLegacyChannel(context: Context) {
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.deleteNotificationChannel(context.getString(vc.R.string.notification_legacy_channel_id))
            } catch (e: Exception) {
                a_2.e(e, "While deleting previous notification channel")
            }
        }

        fun getChannelName(context: Context): String {
            return context.getString(vc.R.string.notification_channel_id)
        }

        fun getNotificationId(context: Context): Int {
            return context.resources.getInteger(vc.R.integer.notification_id)
        }
    }
}
