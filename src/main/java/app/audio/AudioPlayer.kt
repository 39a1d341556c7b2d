/*
 * Drives one ExoPlayer for notification-driven audio. bindView turns the notification data into a
 * MediaSource through MediaSourceResolver, arms the playlist tracker and listeners, starts
 * playback and passes the data to the player service. The ExoPlayer and its listeners live in a
 * PlayerHolder that release2 discards and the next bindView rebuilds, so exoPlayer always reads
 * through the current holder. Index changes flow from the tracker through indexListener to
 * withWindowIndex, which records currentData. pause2 and release then restart, prepare, stop or
 * pause depending on whether that data is a live stream.
 */
package app.audio

import android.content.Context
import app.fourier.R
import app.fourier.notification.PlayerSurfaceControl
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.utils.NetworkChecker
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.PlayerStateHolder
import com.lormeria.fourier.player.FourierPlaybackListener
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudioPlayer(
    private val context: Context,
    private val mediaSourceFactory: PlayerFactory,
    private val audioStateListener: PlayerStateHolder
) : PlayerSurfaceControl {

    /**
     * Replaced in bindView after release2, so the player must be read through this holder on each
     * use rather than cached.
     */
    private var playerHolder = PlayerHolder(context, audioStateListener)
    /**
     * Set only by a bindView that built a source. pause2 reuses it to restart a live stream, so it
     * holds the last source built.
     */
    private lateinit var mediaSource: MediaSource
    private var released: Boolean = false

    val exoPlayer: ExoPlayer get() = playerHolder.exoPlayer
    /**
     * Assigned only in withWindowIndex, when the tracker reports a window index. Until then pause2
     * and release only change playWhenReady.
     */
    var currentData: AudioNotificationData? = null
    /**
     * Fallback that bindView uses when it is given no listener. The default only logs a warning.
     */
    var playlistListener: (AudioNotificationData) -> Unit = {
        Timber.w("onAudioPlaylistAdvanced was not initialized  (%s)", it)
    }

    override fun bindView(
        audioNotificationData: AudioNotificationData,
        listener: ((AudioNotificationData) -> Unit)?
    ) {

        // After release2 the old ExoPlayer cannot be used, so a fresh holder with a new player and
        // new listeners is built before anything touches it.
        if (released) {
            Timber.d("playAudio ---> Player instance has been released before. Assigning new player instance...")

            playerHolder = PlayerHolder(context, audioStateListener)
            released = false
        }

        val mediaSourceResolver = MediaSourceResolver(mediaSourceFactory)
        // When the data yields no source, for example data that is neither a playlist nor a
        // streaming item, binding stops here. The player and the previous mediaSource are left as
        // they were.
        mediaSource = mediaSourceResolver.createMediaSource(audioNotificationData) ?: return

        // Resetting to -1 makes the first index reported for the new source fire the listener,
        // even if it equals the previous playlist's last index.
        playerHolder.playlistTracker.reset()
        // Each reported index reaches the caller's listener, or playlistListener, with this bound
        // data re-indexed for playlists and stored as currentData.
        playerHolder.indexListener =  {
            (listener ?: playlistListener)(audioNotificationData.withWindowIndex(it))
        }
        playerHolder.audioListener.startTracking()
        // The true flag lets ExoPlayer manage audio focus using these attributes.
        playerHolder.exoPlayer.setAudioAttributes(playerHolder.audioAttributes, true)
        // Set before startPlayback so playback begins as soon as prepare has buffered enough.
        playerHolder.exoPlayer.setPlayWhenReady(true)
        startPlayback(playerHolder.exoPlayer, mediaSource, audioNotificationData)

        // Runs on IO because awaitInstance suspends until the service exists. Playlist data is
        // forwarded only when it resolves a current item; any other data is always forwarded.
        CoroutineScope(Dispatchers.IO).launch {
            when (audioNotificationData) {
                is AudioPlaylistNotificationData -> {
                    if (audioNotificationData.resolveCurrentItem() != null) {
                        FourierPlayerService.awaitInstance().updateAudioData(audioNotificationData)
                    }
                }
                else -> FourierPlayerService.awaitInstance().updateAudioData(audioNotificationData)
            }
        }
    }

    /**
     * Reads the player's content position in milliseconds inside a coroutine context switch.
     */
    override suspend fun getCurrentPosition(): Long = withContext(Dispatchers.Main) {
        // Switching to Main means the player is read on the main thread whatever dispatcher the
        // caller uses.
        playerHolder.exoPlayer.contentPosition
    }

    override fun pause2() {
        // Sets playWhenReady to true. A live stream is then loaded again through startPlayback
        // from the stored mediaSource, while other data is only prepared again, which is what
        // resumes a player left idle by stop.
        playerHolder.exoPlayer.setPlayWhenReady(true)
        currentData?.let {
            if (it is AudioNotificationDataStreaming) {
                if(it.isAudioLive) {
                    startPlayback(playerHolder.exoPlayer, mediaSource, it)
                } else {
                    playerHolder.exoPlayer.prepare()
                }
            } else {
                playerHolder.exoPlayer.prepare()
            }
        }
    }

    /**
     * Stops the ExoPlayer and the playback listener without releasing them.
     * @param caller A method or string to help identify the logs.
     */
    fun stopPlayer(caller: String) {
        Timber.i("stopAudio ---> reason: %s", caller)
        // stop leaves the player idle but not released, so it must be prepared again before it can
        // play.
        playerHolder.exoPlayer.stop()
        playerHolder.audioListener.stopTracking()
    }

    override fun release() {
        // Keeps the holder alive. A live stream is stopped and its listener stops tracking, while
        // anything else is only paused.
        playerHolder.exoPlayer.setPlayWhenReady(false)
        currentData?.let {
            if (it is AudioNotificationDataStreaming) {
                if(it.isAudioLive) {
                    stopPlayer("Stopping live stream audio from player")
                } else {
                    playerHolder.exoPlayer.pause()
                }
            } else {
                playerHolder.exoPlayer.pause()
            }
        }


    }

    fun release2() {
        // Flagged so that the next bindView replaces the holder. The released ExoPlayer must not
        // be used until then.
        released = true
        playerHolder.release()
    }

    /**
     * Pauses playback, detaches the playback and playlist listeners from the ExoPlayer and
     * releases the [PlayerHolder]. A later [bindView] creates a new player instance.
     * Please use this method only when you are sure that you want to kill the instance of the player.
     */
    fun stopAudio(caller: String) {
        Timber.i("stopAudio ---> reason: %s", caller)

        // Playback is halted and the listeners are detached while the player is still alive; only
        // after that is it released.
        release()
        playerHolder.audioListener.stopTracking()
        playerHolder.exoPlayer.removeListener(playerHolder.audioListener)
        // Removes a newly built FourierAnalyticsListener rather than the one added in init, so this
        // only detaches it if that listener type compares by its tracker.
        playerHolder.exoPlayer.removeAnalyticsListener(FourierAnalyticsListener(playerHolder.playlistTracker))
        release2()
    }

    /**
     * Stores this data as the current audio and, for a playlist, returns a copy with the
     * current media item window index.
     * @param windowIndex Current media item window index
     * @return An [AudioNotificationData] with current updated media item window index
     */
    private fun AudioNotificationData.withWindowIndex(windowIndex: Int): AudioNotificationData {
        // Every index report also records this data as currentData.
        currentData = this
        // Only index changes. For example, a playlist bound at index 0 that advances to window 2
        // is reported with index 2. Other data is returned unchanged.
        return if (this is AudioPlaylistNotificationData) this.copy(index = windowIndex) else this
    }

    /**
     * Holds the ExoPlayer together with its listeners, audio attributes and lazily created load control.
     */
    class PlayerHolder(context: Context, audioStateListener: PlayerStateHolder) {

        /**
         * The application context avoids tying a long-lived player to an Activity context.
         */
        private val appContext = context.applicationContext
        private val loadControlLazy = lazy {
            try {
                // Sets a minimum of 10 s and a maximum of 20 s of buffer, 5 s buffered before
                // starting and 10 s after a rebuffer. If the builder rejects these values, the
                // default load control is used.
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(10000, 20000, 5000, 10000)
                    .build()
            } catch (exception: Exception) {
                Timber.e(exception, "While creating DefaultLoadControl")
                DefaultLoadControl()
            }
        }

        /**
         * First read by the exoPlayer initializer below, so the lazy value is created during
         * construction.
         */
        val loadControl by loadControlLazy

        val audioAttributes =
            AudioAttributes.Builder()
                .setUsage(1)
                .setContentType(1)
                .build()

        private val fourierAudioListener: FourierPlaybackListener =
            FourierPlaybackListener(FourierPlayerState(audioStateListener), NetworkChecker(context.applicationContext))

        val audioListener: FourierPlaybackListener
            get() = fourierAudioListener

        private var playlistItemListener: (Int) -> Unit = {}
        /**
         * Read on every call, so the tracker lambda below always invokes the listener that
         * bindView set most recently.
         */
        var indexListener: (Int) -> Unit
            get() = playlistItemListener
            set(value) {
                playlistItemListener = value
            }

        /**
         * The seek increments come from integer resources, converted to Long milliseconds.
         */
        val exoPlayer: ExoPlayer = ExoPlayer.Builder(appContext)
            .setLoadControl(loadControl)
            .setSeekBackIncrementMs(appContext.resources.getInteger(R.integer.seek_back_increment_ms).toLong())
            .setSeekForwardIncrementMs(appContext.resources.getInteger(R.integer.seek_forward_increment_ms).toLong())
            .build()

        /**
         * Reads the index from this holder's player. It is declared after exoPlayer because Kotlin
         * initializes properties in textual order.
         */
        val playlistTracker: PlaylistTracker = PlaylistTracker(
            currentWindowIndexGetter = { exoPlayer.currentMediaItemIndex },
            playlistItemChangeListener = { index ->
                indexListener(index)
            }
        )

        /**
         * Wake and Wi-Fi locks are held during playback, and the player pauses when audio becomes
         * noisy, such as when headphones are unplugged. The analytics listener feeds index changes
         * to the tracker.
         */
        init {
            exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
            exoPlayer.addListener(audioListener)
            exoPlayer.addAnalyticsListener(
                FourierAnalyticsListener(playlistTracker)
            )
            exoPlayer.setHandleAudioBecomingNoisy(true)
        }


        fun release() {
            exoPlayer.release()
        }
    }

    /**
     * Loads the source in one of four ways, checked top to bottom. Streaming non-live data with a
     * start position is seeked before loading; an unseeked ForwardingMediaSource gets a
     * ConcatenatingMediaSource wrapper; a playlist is prepared and then seeked to its saved index;
     * anything else loads from the start.
     */
    private fun startPlayback(
        player: ExoPlayer,
        mediaSource: MediaSource,
        audioNotificationData: AudioNotificationData
    ) {
        val isStreaming = audioNotificationData is AudioNotificationDataStreaming
        when {
            // Because MediaSourceResolver wraps non-zero starts, a ProgressiveMediaSource from it
            // only gets here with a start of 0. Seeking before setMediaSource with resetPosition
            // false keeps that position.
            isStreaming && (audioNotificationData as AudioNotificationDataStreaming).startPositionMs != null && !audioNotificationData.isAudioLive && mediaSource is ProgressiveMediaSource -> {
                Timber.v("Playing with seek (1)")
                player.seekTo(audioNotificationData.startPositionMs!!)
                player.setMediaSource(mediaSource, false)
                player.setVolume(1.0f)
                player.prepare()
            }

            mediaSource is ForwardingMediaSource -> {
                if (isStreaming && (audioNotificationData as AudioNotificationDataStreaming).startPositionMs != null && !audioNotificationData.isAudioLive) {
                    Timber.v("Playing with seek (2)")
                    player.seekTo(audioNotificationData.startPositionMs!!)
                    player.setMediaSource(mediaSource, false)
                    player.setVolume(1.0f)
                    player.prepare()
                } else {
                    Timber.v("Playing without seek (2)")
                    // Here resetPosition is true, so playback starts at the default position.
                    player.setMediaSource(ConcatenatingMediaSource(mediaSource), true)
                    player.setVolume(1.0f)
                    player.prepare()
                }
            }

            audioNotificationData is AudioPlaylistNotificationData -> {
                val index = audioNotificationData.index
                val currentItem = audioNotificationData.resolveCurrentItem()
                // The offset is the current item's startPositionMs when that item is a streaming
                // item, otherwise 0. For example, index 3 with a start of 15000 seeks to window 3
                // at 15 s.
                val offset = currentItem?.let {
                    (it as? AudioNotificationDataStreaming)?.startPositionMs ?: 0L
                } ?: 0L
                Timber.v("Playing without seek (4) on index %s offset %s", audioNotificationData.index, offset)
                player.setMediaSource(mediaSource, false)
                player.setVolume(1.0f)
                player.prepare()
                // Seeks after prepare, into a window of the concatenated source. Windows are
                // counted after the resolver has dropped items it could not build.
                player.seekTo(index, offset)
            }

            else -> {
                Timber.v("Playing without seek (3)")
                player.setMediaSource(mediaSource, true)
                player.setVolume(1.0f)
                player.prepare()
            }
        }
    }
}
