/*
 * Started as a service when the stadium free trial ends, it shows a notification and promotes
 * itself to the foreground with it. Tapping the notification reopens LandingActivity. In parallel,
 * a UI coroutine pauses playback if anything is playing. It then moves the current channel's
 * selection to that channel's default edition from today-sync data and re-resolves the stream.
 * startForeground is called without waiting for that coroutine, so the notification appears before
 * any switching finishes.
 */
package com.evlario.sen.workmanager.entitlements

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.audio.usecase.AudioStreamResolver
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.RadioStream
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import app.utils.coroutineLaunchOnUi as runCoroutine
import kotlinx.coroutines.flow.first
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import audio.player2.CombinedPlayerServiceBinder as CombinedPlayer
import app.player.state.PlayerLiveDataHolder
import app.dao.RadioStreamDao
import app.persistence.unstructured.UnstructuredRepository
import sync.selection.selectionLiveData
import sync.selection.SyncSelection.SyncSelectedValuesModel

class StadiumFreeTrailEndNotificationService: Service() {

    /**
     * Despite its name, this player binder is used here only to pause playback.
     */
    private val paywall by inject<CombinedPlayer>()
    private val settingsRepository by inject<RadioStreamDao>()
    private val playerRepository by inject<AudioStreamResolver>()
    /**
     * The qualifier picks which registered today-sync repository is injected, keyed by stream id.
     */
    private val todaySyncRepository by inject<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"))

    /**
     * One resource value serves as both the PendingIntent request code and the foreground
     * notification id.
     */
    fun getNotificationId(): Int {
        return resources.getInteger(R.integer.push_notifications_summary_id_sen_stadium_free_trail)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Runs on every start, and re-creating a channel with an existing id does not duplicate it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel2() {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel("sen.stadium.free", "SEN Stadium", importance)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }


    /**
     * The annotation matches the channel creation it calls, which needs API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationChannel2()
        val notificationBuilder = NotificationCompat.Builder(this, "sen.stadium.free")
            .setPriority(1)
            .setContentTitle(applicationContext.resources.getString(R.string.stadium_free_trial_notification_title))
            .setContentText(applicationContext.resources.getString(R.string.stadium_free_trial_notification_description))
            .setSmallIcon(R.drawable.ic_fourier_notification_default)
            .setAutoCancel(true)


        val mainActivityIntent = Intent(this, LandingActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP brings an existing LandingActivity forward instead of stacking
        // a new one.
        mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Android 12 and later require an explicit mutability flag on PendingIntents.
        val mainActivityPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext,
                getNotificationId(),
                mainActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                applicationContext,
                getNotificationId(),
                mainActivityIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        notificationBuilder.setContentIntent(mainActivityPendingIntent)

        // These builder settings are applied only on Android 12 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.setForegroundServiceBehavior(1)
            notificationBuilder.setPriority(4)
        }

        val notification: Notification = notificationBuilder.build()

        // Everything below runs asynchronously, and each early return leaves the notification and
        // foreground state unaffected.
        runCoroutine {
            //you are not playing any stream, so goodbye
            if (PlayerLiveDataHolder.flag.value != true) return@runCoroutine
            Timber.d("paywall_debug ---> pause stadium channel playing...")
            paywall.pause()

            // With no selected channel, playback stays paused and the selection is left alone.
            val simpleChannelId = selectionLiveData.value?.channelId
            if(simpleChannelId.isNullOrEmpty()) return@runCoroutine
            val channelId = selectionLiveData.value?.channelId ?: ""
            // If no stream is stored for the channel, the work stops after the pause.
            val currentStream: RadioStream = settingsRepository.getStream(channelId) ?: return@runCoroutine
            // Takes only the first emitted value, which may be null, making edition and jump null
            // too.
            val todaySync = todaySyncRepository.observeKey(currentStream.id).first()
            val edition: TodaySyncEditionsResponse? = todaySync?.editions?.firstOrNull { it?.isDefault == true }
            // Picks the jump whose delay equals the default edition's delay. If there is no
            // edition, it matches a jump with a null delay.
            val jump: TodaySyncJumpsResponse? = todaySync?.jumps?.firstOrNull { it?.delay == edition?.delay }
            // A live default edition keeps the current selection, so the stream is only paused.
            if(edition != null && edition.isTypeLive()) {
                return@runCoroutine
            }
            val selectedValues = SyncSelectedValuesModel(
                channelId = currentStream.id,
                jumpsResponse = jump,
                editionsResponse = edition
            )
            // The new selection must be set before resolving, so the resolver sees the default
            // edition and its matching jump.
            selectionLiveData.value = selectedValues
            Timber.d("paywall_debug ---> switching to default edition: $edition for channel id: ${currentStream.id}")
            playerRepository.resolveStream(currentStream)
        }
        startForeground(getNotificationId(), notification)

        // The system will not recreate this service if it is killed after starting.
        return START_NOT_STICKY
    }

    companion object
}
