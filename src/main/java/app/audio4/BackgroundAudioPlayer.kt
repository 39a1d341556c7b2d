/*
 * Drives background audio playback for a player service: it wraps an AudioPlayer, reacts to each
 * player state change, and keeps the media notification, a TTS feedback helper and a stored stream
 * state in step with that state. Items enter through bindView or the playlist listener. Both
 * record the item with setAudioData and start playback on a UI coroutine. stateChangeListener then
 * routes every reported state to retries, buffering announcements, notification updates and
 * storage. currentAudioData tracks the active item and is cleared on stop, while lastAudioData
 * keeps the most recent non-null item for notifications and error retries.
 */
package app.audio4

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.DrawableRes
import app.audio.AudioPlayer
import app.audio.PlayerFactory
import app.fourier.notification.PlayerStateListener
import app.fourier.notification.PlayerSurfaceControl
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.PlaybackNotificationManager
import app.persistence.datastore.FourierStreamPlayerStateRepository
import app.utils.NetworkChecker
import app.utils.TtsManager
import app.utils.coroutineLaunchOnUi as runCoroutine
import com.lormeria.fourier.background.FourierBackgroundPlayerStopJobService
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.PlayerStateHolder
import com.lormeria.fourier.domain.generated.StreamPlayerState
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.ExoPlayer
import feedback.FeedbackType
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BackgroundAudioPlayer(
    private val service: FourierPlayerService,
    stateChangeListener: PlayerStateListener,
    private val sessionToken: MediaSessionCompat.Token,
    private val fourierStreamPlayerStateDataRepository: FourierStreamPlayerStateRepository
) : PlayerStateHolder(stateChangeListener), PlayerSurfaceControl {

    /**
     * Number of logged recoveries from an error; only logPlayerRecovery increments it.
     */
    private var recoverCount: Int = 0
    /**
     * Most recent non-null item. Unlike currentAudioData it is kept through stopAudio, so
     * notifications and live retries still have an item to use.
     */
    private var lastAudioData: AudioNotificationData? = null
    /**
     * Consecutive failures on a live item: handlePlayerError increments it, and a Playing state or
     * the third failure resets it to 0.
     */
    private val retryCount = AtomicInteger(0)

    private val appContext: Context = service.applicationContext
    private val notificationController = PlaybackNotificationManager()
    var currentAudioData: AudioNotificationData? = null
        private set
    /**
     * Set when a live item pauses, consumed by the next getExoPlayer call and cleared by
     * stopAudio.
     */
    private var seekPending: Boolean = false
    private val ttsFeedback = TtsFeedback(appContext)
    /**
     * Receives each bound or advanced item and the playing flag; released in destroyPlayer.
     */
    private val audioSessionStore = AudioPing<AudioNotificationData>(appContext.packageName)
    /**
     * Declared last, so every other field is already initialised when this instance is passed to
     * the player during construction.
     */
    private val playerController: AudioPlayer = AudioPlayer(appContext, PlayerFactory(appContext), this)

    fun getExoPlayer(): ExoPlayer {
        val exoPlayer = playerController.exoPlayer
        // When a live stream was paused, the next player access seeks to the default position (the
        // live edge) if the player reports a live item; the flag is cleared either way so the
        // seek is attempted at most once per pause.
        if (seekPending && playerController.exoPlayer.isCurrentMediaItemLive) {
            seekPending = false
            Timber.v("getExoPlayer ---> Resuming live stream with Seeking to default position")
            exoPlayer.seekToDefaultPosition()
        } else {
            seekPending = false
        }
        return exoPlayer
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // The superclass handler runs first. Every state change then cancels the buffering
        // announcement loop, so the loop keeps running only while Buffering restarts it.
        super.stateChangeListener(playerState)
        ttsFeedback.cancelBufferingLoop()
        when (playerState) {
            is FourierPlayerState.PlayerState.Error -> handlePlayerError(playerState)
            FourierPlayerState.PlayerState.Playing -> {
                retryCount.set(0)
            }
            FourierPlayerState.PlayerState.Buffering -> {
                ttsFeedback.startBufferingLoop()
            }
            // The flag is set on a UI coroutine, so it may take effect only after this call
            // returns.
            FourierPlayerState.PlayerState.Paused -> runCoroutine {
                // A paused live stream is resumed at the live edge
                if (currentAudioData?.isAudioLive == true) {
                    seekPending = true
                }
            }

            FourierPlayerState.PlayerState.PreparingPlay -> {
            }
            FourierPlayerState.PlayerState.Stop -> {
            }
            FourierPlayerState.PlayerState.Ended -> {
            }
            FourierPlayerState.PlayerState.Other -> {
            }

        }
        when (playerState) {
            FourierPlayerState.PlayerState.Paused -> {
                // Stores the pause on IO: the stream id is the current item's title, or an empty
                // string when nothing is current, together with the pause time in milliseconds.
                CoroutineScope(Dispatchers.IO).launch {
                            val streamId = currentAudioData?.title ?: ""
                            val data = StreamPlayerState
                                .newBuilder()
                                .setStreamId(streamId)
                                .setLastPausedAtTimeStamp(System.currentTimeMillis()).build()

                            Timber.v("FOURIER_BACKGROUND ---> data to update on pause - $data")
                    fourierStreamPlayerStateDataRepository.updateStreamPlayerState(data)
                }
                runCoroutine {
                    Timber.v("FOURIER_BACKGROUND ---> launching FourierBackgroundPlayerStopJobService...")
                    // Schedules job id 1 for the stop job service with any network type required.
                    // Scheduling the same id again replaces the pending job, so repeated pauses
                    // keep a single job.
                    val jobScheduler = appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                    val builder = JobInfo.Builder(
                        1,
                        ComponentName(appContext, FourierBackgroundPlayerStopJobService::class.java)
                    )
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    jobScheduler.schedule(builder.build())
                }
            }
            else -> {
                // Any non-pause state deletes a stored pause record; the record is read first, so
                // removal runs only when one exists.
                CoroutineScope(Dispatchers.IO).launch {
                    val streamPlayerState = fourierStreamPlayerStateDataRepository.getStreamPlayerState()
                    if (streamPlayerState != null) {
                        Timber.v("FOURIER_BACKGROUND ---> remove local StreamPlayerState data on player state change...")
                        fourierStreamPlayerStateDataRepository.removeStreamPlayerState()
                    }
                }

            }
        }
        logPlayerRecovery(lastError, playerState, retryCount)
        // The store's playing flag is true only for Playing.
        audioSessionStore.setPlaying(playerState == FourierPlayerState.PlayerState.Playing)
        // The notification is shown or refreshed only while playing; every other state, Buffering
        // included, removes it.
        when (playerState) {
            FourierPlayerState.PlayerState.Playing -> {
                updateNotification()
            }
            else -> notificationController.clearNotification()
        }
    }

    /**
     * Stops first, which clears the item and the notification, and then releases the player and
     * the session store.
     */
    fun destroyPlayer() {
        stopAudio("audio destroy")
        playerController.release2()
        audioSessionStore.release()
    }

    fun setAudioPlaylistAdvancedListener(onAudioPlaylistAdvanced: (AudioNotificationData) -> Unit) {
        // Order matters here: the advanced item becomes current before the caller's callback and
        // the service update run, and updateNotification then reads it through lastAudioData.
        playerController.playlistListener = {
            setAudioData(it)
            onAudioPlaylistAdvanced(it)
            runCoroutine {
                service.onAudioDataChanged(currentAudioData)
            }
            audioSessionStore.setValue(it)
            updateNotification()
        }
    }

    private fun updateNotification() {
        lastAudioData?.let {
            notificationController.startNotification(
                context = service,
                exoPlayer = playerController.exoPlayer,
                sessionToken = sessionToken,
                notificationData = it
            )
        }
    }

    suspend fun updateNotificationData(title: String?,
                                       subtitle: String?,
                                       imgUrl: String?,
                                       isAudioLive: Boolean?,
                                       intent: Intent?,
                                       baseShowId: String?,
                                       @DrawableRes notificationIconRes: Int?,
                                       supportTalk: Boolean?) {
        // Hands the player the item as it was before this merge, since currentAudioData is
        // replaced just below.
        playerController.currentData = currentAudioData
        val streamingData = currentAudioData as? AudioNotificationDataStreaming
        // Each argument that is null keeps the previous streaming value, falling back to an empty
        // string, 0 or false; duration, audio URL, extra and start position are always carried
        // over. If the current item is not a streaming item, every unset field starts from its default.
        setAudioData(AudioNotificationDataStreaming(
            notificationIconRes = notificationIconRes ?: streamingData?.notificationIconRes ?: 0,
            title = title ?: streamingData?.title ?: "",
            subtitle = subtitle ?: streamingData?.subtitle ?: "",
            imgUrl = imgUrl ?: streamingData?.imgUrl ?: "",
            isAudioLive = isAudioLive ?: streamingData?.isAudioLive ?: false,
            supportTalk = supportTalk ?: streamingData?.supportTalk ?: false,
            baseShowId = baseShowId ?: streamingData?.baseShowId ?: "",
            intent = intent ?: streamingData?.intent,
            duration = streamingData?.duration ?: 0,
            audioUrl = streamingData?.audioUrl ?: "",
            extra = streamingData?.extra,
            startPositionMs = streamingData?.startPositionMs ?: 0
        ))
        // The service is told of the merged item on a UI coroutine.
        runCoroutine {
            service.onAudioDataChanged(currentAudioData)
        }
        // The notification receives the raw arguments, nulls included, plus the audio URL of the
        // previous streaming item; only the service gets the merged item. For example, with title
        // "News" and every other argument null over a streaming item whose subtitle is "Host", the
        // merged item keeps subtitle "Host" while this call passes null for it.
        notificationController.updateNotificationData(
           title, subtitle, imgUrl, isAudioLive, intent, streamingData?.audioUrl, notificationIconRes
        )
    }

    /**
     * Binding runs on a UI coroutine, and buffering announcements left from a previous item are
     * cancelled before the new one starts.
     */
    private fun playAudioAsync(sound: AudioNotificationData) {
        runCoroutine {
            ttsFeedback.cancelBufferingLoop()
            playerController.bindView(sound, null)
        }
    }

    /**
     * A null argument clears currentAudioData but leaves lastAudioData as it was; a non-null one
     * sets both.
     */
    private fun setAudioData(newSound: AudioNotificationData?) {
        newSound?.let {
            lastAudioData = it
        }
        currentAudioData = newSound
    }

    /**
     * Clears the current item and any pending live seek before stopping the player; lastAudioData
     * is kept.
     */
    fun stopAudio(reason: String) {
        setAudioData(null)
        seekPending = false
        playerController.stopAudio(reason)
        notificationController.clearNotification()
        audioSessionStore.setPlaying(false)
        Timber.v("FourierBackgroundAudioPlayer ---> stopAudio ")
    }

    /**
     * False when no item is current, for example after stopAudio.
     */
    fun isLive(): Boolean = currentAudioData?.isAudioLive ?: false

    override suspend fun getCurrentPosition(): Long {
        return playerController.getCurrentPosition()
    }

    /**
     * The session store gets the item and listener before playback is queued on a UI coroutine.
     */
    override fun bindView(sound: AudioNotificationData, listener: ((AudioNotificationData) -> Unit)?) {
        audioSessionStore.start(sound, listener)
        setAudioData(sound)
        playAudioAsync(sound)
    }

    override fun pause2() {
        playerController.pause2()
    }

    override fun release() {
        playerController.release()
    }

    /** Pauses the item; a live stream is stopped and prepared again on resume. */
    fun pauseAudio() = release()

    /** Resumes the paused item (a live stream from its live edge). */
    fun unpauseAudio() = pause2()

    /**
     * Blocked and no-internet errors are announced for any item, but retries happen only when the
     * last item is live. retryCount counts errors since the last Playing state. The first and
     * second errors give 1 and 2, both below 3, so the item is announced as retrying and bound
     * again. The third gives 3, which announces the stream failure and resets the count, so the
     * next error starts a new series.
     */
    fun handlePlayerError(playerState: FourierPlayerState.PlayerState.Error) {
        // The network status is only logged here.
        val networkChecker = NetworkChecker(service).checkInternetStatus()
        Timber.e(
            "While processing error '%s', retry count %s, network state is '%s'",
            playerState,
            retryCount,
            networkChecker)
        if (playerState is FourierPlayerState.PlayerState.Error.BlockedError) {
            ttsFeedback.playTtsFeedback(FeedbackType.BLOCKED)
        } else if (playerState is FourierPlayerState.PlayerState.Error.NoInternetError) {
            ttsFeedback.playTtsFeedback(FeedbackType.NO_INTERNET)
        }
        if (lastAudioData != null && lastAudioData?.isAudioLive == true) {
            if (retryCount.incrementAndGet() < 3) {
                lastAudioData?.let {
                    ttsFeedback.playTtsFeedback(FeedbackType.RETRYING)
                    Timber.i("Load audio stream after failure. isLive = ${it.isAudioLive}")
                    playAudioAsync(it)
                }
            } else {
                ttsFeedback.playTtsFeedback(FeedbackType.STREAM_FAILED)
                retryCount.set(0)
            }
        }
    }

    private fun logPlayerRecovery(last: FourierPlayerState.PlayerState.Error?,
                                  playerState: FourierPlayerState.PlayerState,
                                  retryCount: AtomicInteger) {
        // Each logged recovery increments recoverCount before it is printed, so the first logged
        // line shows count=1.
        if (playerState == FourierPlayerState.PlayerState.Playing && retryCount.get() > 0) {
            Timber.w(
                "Player recover from error: count=%s / last error %s",
                ++recoverCount,
                last
            )
        }
    }

    /**
     * Owns the spoken feedback and the repeating buffering announcement; bufferingJob holds at
     * most one loop per instance.
     */
    private class TtsFeedback(context: Context) {
        private val ttsEngine: TtsManager = TtsManager.getOrCreate(context.applicationContext)
        private val networkState: NetworkChecker = NetworkChecker(context.applicationContext)

        private var bufferingJob: Job? = null

        fun playTtsFeedback(rowResId: Int) {
            ttsEngine.speakResource(rowResId)
        }

        fun cancelBufferingLoop() {
            bufferingJob?.cancel()
        }

        fun startBufferingLoop() {
            // Cancelling first keeps a single loop even when Buffering is reported twice in a row.
            cancelBufferingLoop()
            bufferingJob = CoroutineScope(Dispatchers.Default).launch {
                Timber.d("Buffering loop start")
                try {
                    // Runs until cancelled. Each pass waits 2 s, speaks, checks the network on IO
                    // and waits 20 s. The first announcement therefore comes after 2 seconds, and
                    // later ones come roughly every 22 seconds.
                    while (true) {
                        Timber.v("Buffering loop while")
                        delay(2_000)
                        playTtsFeedback(FeedbackType.BUFFERING)
                        withContext(Dispatchers.IO) {
                            Timber.v("Can we reach google servers? %s",
                                     networkState.checkInternetStatus())
                        }
                        delay(20_000)
                    }
                } finally {
                    // Also runs on cancellation, since cancel ends the loop by throwing out of
                    // delay.
                    Timber.v("Buffering loop end")
                }
            }
        }
    }

    companion object
}
