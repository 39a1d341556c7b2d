/*
 * Builds and configures ExoPlayer's PlayerNotificationManager for playback and feeds it text,
 * intent and artwork through one FourierNotificationDescriptionAdapter that lives as long as this
 * object. addNotification has to run first, because it creates the manager and loads the data.
 * Later calls to updateFourierNotificationData merge changes into the adapter and then invalidate
 * the notification. clearNotification detaches the player but keeps the manager. The companion
 * object sets up the notification channel and reads the channel and notification IDs from
 * resources.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import app.utils.coroutineLaunchOnUi as runCoroutine
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import kotlinx.coroutines.delay
import timber.log.Timber
import vc.R

class FourierNotificationManager {

    /**
     * Null until addNotification runs, and each call builds a new instance; before then the safe
     * calls below skip all manager work.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null
    private var isStarted = false
    /**
     * Shared by every manager built here, so the metadata and the cached icon carry over to a new
     * addNotification.
     */
    private val descriptionAdapter = FourierNotificationDescriptionAdapter()
    private val listener = NotificationListener()

    fun addNotification(
        context: Context,
        player: Player,
        sessionToken: MediaSessionCompat.Token,
        data: AudioNotificationData?
    ) {
        val appContext = context.applicationContext
        isStarted = true
        playerNotificationManager = createPlayerNotificationManager(appContext)
        // The metadata is set before setPlayer is posted, so the title, the intent and the image
        // load are already in place for the first notification.
        descriptionAdapter.updateMetadata(appContext, data)
        playerNotificationManager?.apply {
            // setPlayer goes through runCoroutine, while the other setters run directly on the
            // calling thread.
            runCoroutine { setPlayer(player) }
            setMediaSessionToken(sessionToken)
            setBadgeIconType(1)
            setColorized(true)
            setVisibility(1)
            // Next and previous buttons appear only when data reports a playlist; null data hides
            // them.
            setUseNextAction(data?.isPlaylist() == true)
            setUsePreviousAction(data?.isPlaylist() == true)
            // Small icon, rewind, fast-forward and chronometer are set only when data carries an
            // icon resource; otherwise the builder's defaults stay. Live audio turns all three
            // controls off.
            data?.notificationIconRes?.also {
                setSmallIcon(it)
                if (data.isAudioLive) {
                    setUseRewindAction(false)
                    setUseFastForwardAction(false)
                    setUseChronometer(false)
                } else {
                    setUseRewindAction(true)
                    setUseFastForwardAction(true)
                    setUseChronometer(true)
                }
            }
        }
    }

    /** The service player's form of [addNotification]. */
    fun startNotification(
        context: Context,
        exoPlayer: Player,
        sessionToken: MediaSessionCompat.Token,
        notificationData: AudioNotificationData?
    ) = addNotification(context, exoPlayer, sessionToken, notificationData)

    /** The service player's form of [updateFourierNotificationData]. */
    suspend fun updateNotificationData(
        title: String?,
        subtitle: String?,
        imgUrl: String?,
        isAudioLive: Boolean?,
        intent: Intent?,
        audioUrl: String?,
        notificationIconRes: Int?
    ) = updateFourierNotificationData(title, subtitle, imgUrl, isAudioLive, intent, audioUrl, notificationIconRes)

    fun clearNotification() {
        runCoroutine { playerNotificationManager?.setPlayer(null) }
    }

    /**
     * The channel ID and the notification ID both come from resources through the companion, so
     * they match the channel that setUpChannel creates.
     */
    private fun createPlayerNotificationManager(context: Context): PlayerNotificationManager {
        return PlayerNotificationManager.Builder(
            context,
            getNotificationId(context),
            getChannelName(context)
        )
            .setChannelNameResourceId(vc.R.string.notification_channel_name)
            .setChannelDescriptionResourceId(vc.R.string.notification_channel_description)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(listener)
            .build()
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
        // The caller is suspended for 500 ms before invalidate makes the manager query the adapter
        // again; with no manager yet nothing is redrawn, but the adapter still keeps the merged
        // data.
        delay(500)
        playerNotificationManager?.invalidate()
    }

    /**
     * Posted notifications go to the interface default, and cancellations are ignored, so a
     * dismissal triggers nothing here.
     */
    private class NotificationListener : PlayerNotificationManager.NotificationListener {

        override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
            super.onNotificationPosted(notificationId, notification, ongoing)
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {

        }
    }

    companion object ChannelHelper {

        /**
         * Removes the legacy channel first, then creates the current one with low importance,
         * which means the notification makes no sound.
         */
        fun setUpChannel(context: Context) {
            deleteLegacyChannel(context)
            NotificationUtil.createNotificationChannel(
                context.applicationContext,
                getChannelName(context),
                vc.R.string.notification_channel_name,
                vc.R.string.notification_channel_description,
                NotificationManager.IMPORTANCE_LOW
            )
        }

        fun deleteLegacyChannel(context: Context) {
            // Failures are only logged, so an error while deleting the legacy channel never stops
            // setUpChannel from creating the new one.
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.deleteNotificationChannel(context.getString(vc.R.string.notification_legacy_channel_id))
            } catch (e: Exception) {
                Timber.e(e, "While deleting previous notification channel")
            }
        }

        /**
         * Despite its name, this returns the channel ID string, the same value getChannelId
         * returns.
         */
        fun getChannelName(context: Context): String {
            return context.getString(vc.R.string.notification_channel_id)
        }

        fun createNotificationChannel(context: Context) = setUpChannel(context)

        fun getChannelId(context: Context): String = getChannelName(context)

        fun getNotificationId(context: Context): Int {
            return context.resources.getInteger(vc.R.integer.notification_id)
        }
    }
}

/** The playback notification of the player service. */
typealias PlaybackNotificationManager = FourierNotificationManager
