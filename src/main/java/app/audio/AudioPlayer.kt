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
import com.google.android.exoplayer2.source.d_2
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Playback surface for audio notifications. Owns one PlayerHolder at a time; once release2 has
 * run, the next bindView replaces it with a fresh holder.
 */
class AudioPlayer(
    private val context: Context,
    private val mediaSourceFactory: PlayerFactory,
    private val audioStateListener: PlayerStateHolder
) : PlayerSurfaceControl {

    private var playerHolder = PlayerHolder(context, audioStateListener)
    private lateinit var mediaSource: j_2
    private var released: Boolean = false

    val exoPlayer: com.google.android.exoplayer2.j_2 get() = playerHolder.exoPlayer
    var currentData: AudioNotificationData? = null
    var playlistListener: (AudioNotificationData) -> Unit = {
        l10.a_2.a.r("onAudioPlaylistAdvanced was not initialized  (%s)", it)
    }

    override fun bindView(
        audioNotificationData: AudioNotificationData,
        listener: (AudioNotificationData) -> Unit
    ) {

        // A released ExoPlayer can't be reused, so a new holder (player and listeners) is built
        // before anything touches exoPlayer.
        if (released) {
            l10.a_2.a.a("playAudio ---> Player instance has been released before. Assigning new player instance...")

            playerHolder = PlayerHolder(context, audioStateListener)
            released = false
        }

        val mediaSourceResolver = MediaSourceResolver(mediaSourceFactory)
        // An unsupported or empty input gives no source, and bindView returns before the tracker,
        // listeners or player state are touched.
        mediaSource = mediaSourceResolver.createMediaSource(audioNotificationData) ?: return

        // Resetting to -1 makes the first index check after binding always report the current
        // window, even when it matches the previous item's index.
        playerHolder.playlistTracker.reset()
        // Rebound on every call so playlist callbacks carry the data bound last, with its window
        // index filled in.
        playerHolder.indexListener =  {
            playlistListener(audioNotificationData.withWindowIndex(it))
        }
        playerHolder.audioListener.startTracking()
        playerHolder.exoPlayer.F(playerHolder.audioAttributes, true)
        playerHolder.exoPlayer.q(true)
        startPlayback(playerHolder.exoPlayer, mediaSource, audioNotificationData)

        // The service update runs off the caller's thread because awaitInstance suspends. A
        // playlist whose current item can't be resolved is not pushed.
        CoroutineScope(Dispatchers.b()).launch {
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
    override suspend fun getCurrentPosition(): Long = withContext(Dispatchers.c()) {
        playerHolder.exoPlayer.Y()
    }

    override fun pause2() {
        // Pausing a non-live item resumes at the current position. A live stream is instead
        // prepared again from its source rather than resumed from a stale buffer.
        playerHolder.exoPlayer.q(true)
        currentData?.let {
            if (it is AudioNotificationDataStreaming) {
                if(it.isAudioLive) {
                    startPlayback(playerHolder.exoPlayer, mediaSource, it)
                } else {
                    playerHolder.exoPlayer.J()
                }
            } else {
                playerHolder.exoPlayer.J()
            }
        }
    }

    /**
     * Stops the ExoPlayer and the playback listener without releasing them.
     * @param caller A method or string to help identify the logs.
     */
    fun stopPlayer(caller: String) {
        l10.a_2.a.i("stopAudio ---> reason: %s", caller)
        playerHolder.exoPlayer.stop()
        playerHolder.audioListener.stopTracking()
    }

    override fun release() {
        // Live streams are fully stopped so tracking ends. On-demand audio only pauses and keeps
        // its position for a later resume.
        playerHolder.exoPlayer.q(false)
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

    /**
     * Marks the holder dead before releasing it, so the next bindView builds a new player.
     */
    fun release2() {
        released = true
        playerHolder.release()
    }

    /**
     * Pauses playback, detaches the playback and playlist listeners from the ExoPlayer and
     * releases the [PlayerHolder]. A later [bindView] creates a new player instance.
     * Please use this method only when you are sure that you want to kill the instance of the player.
     */
    fun stopAudio(caller: String) {
        l10.a_2.a.i("stopAudio ---> reason: %s", caller)

        // Listeners are detached before release2 so the released player can't call back into them.
        release()
        playerHolder.audioListener.stopTracking()
        playerHolder.exoPlayer.j(playerHolder.audioListener)
        // Removes a newly built PlaylistTrackerListener rather than the one added in init, so this
        // only detaches it if that listener type compares by its tracker.
        playerHolder.exoPlayer.V(PlaylistTrackerListener(playerHolder.playlistTracker))
        release2()
    }

    /**
     * Stores this data as the current audio and, for a playlist, returns a copy with the
     * current media item window index.
     * @param windowIndex Current media item window index
     * @return An [AudioNotificationData] with current updated media item window index
     */
    private fun AudioNotificationData.withWindowIndex(windowIndex: Int): AudioNotificationData {
        // Side effect: every index callback updates currentData, which pause2 and release use to
        // choose between live and on-demand handling.
        currentData = this
        return if (this is AudioPlaylistNotificationData) this.copy(index = windowIndex) else this
    }

    /**
     * Holds the ExoPlayer together with its listeners, audio attributes and lazily created load control.
     */
    class PlayerHolder(context: Context, audioStateListener: PlayerStateHolder) {

        private val appContext = context.applicationContext
        /**
         * Lazy so it is built on first use, which is while exoPlayer is constructed. If the buffer
         * settings are refused, it falls back to the default load control instead of failing
         * player creation.
         */
        private val loadControlLazy = lazy {
            try {
                al.e_2.a_2()
                    .b(10000, 20000, 5000, 10000)
                    .a()
            } catch (exception: Exception) {
                l10.a_2.a.e(exception, "While creating DefaultLoadControl")
                al.e_2()
            }
        }

        val loadControl by loadControlLazy

        val audioAttributes =
            com.google.android.exoplayer2.audio.a_2.e_2()
                .f(1)
                .b(1)
                .a()

        private val fourierAudioListener: FourierPlaybackListener =
            FourierPlaybackListener(FourierPlayerState(audioStateListener), NetworkChecker(context.applicationContext))

        val audioListener: FourierPlaybackListener
            get() = fourierAudioListener

        private var playlistItemListener: (Int) -> Unit = {}
        var indexListener: (Int) -> Unit
            get() = playlistItemListener
            set(value) {
                playlistItemListener = value
            }

        /**
         * Built in a property initializer, so loadControl and the seek increments from resources
         * must be ready before init runs.
         */
        val exoPlayer: com.google.android.exoplayer2.j_2 = com.google.android.exoplayer2.j_2.b_2(appContext)
            .l(loadControl)
            .m(appContext.resources.getInteger(R.integer.seek_back_increment_ms))
            .n(appContext.resources.getInteger(R.integer.seek_forward_increment_ms))
            .f()

        val playlistTracker: PlaylistTracker = PlaylistTracker(
            currentWindowIndexGetter = { exoPlayer.c0() },
            playlistItemChangeListener = { index ->
                indexListener(index)
            }
        )

        /**
         * init runs after exoPlayer and playlistTracker exist, so the listeners registered here
         * can safely reference both.
         */
        init {
            exoPlayer.d0(2)
            exoPlayer.Z(audioListener)
            exoPlayer.h(
                PlaylistTrackerListener(playlistTracker)
            )
            exoPlayer.v(true)
        }


        fun release() {
            exoPlayer.release()
        }
    }

    private fun startPlayback(
        player: com.google.android.exoplayer2.j_2,
        mediaSource: j_2,
        audioNotificationData: AudioNotificationData
    ) {
        val isStreaming = audioNotificationData is AudioNotificationDataStreaming
        when {
            // Seek before prepare (second argument false) so playback starts at startPositionMs
            // instead of at 0. Live streams are never seeked.
            isStreaming && (audioNotificationData as AudioNotificationDataStreaming).startPositionMs != null && !audioNotificationData.isAudioLive && mediaSource is p_2 -> {
                l10.a_2.a.p("Playing with seek (1)")
                player.n0(audioNotificationData.startPositionMs!!)
                player.j0(mediaSource, false)
                player.o0(1.0f)
                player.J()
            }

            mediaSource is ClippedMediaSource -> {
                if (isStreaming && (audioNotificationData as AudioNotificationDataStreaming).startPositionMs != null && !audioNotificationData.isAudioLive) {
                    l10.a_2.a.p("Playing with seek (2)")
                    player.n0(audioNotificationData.startPositionMs!!)
                    player.j0(mediaSource, false)
                    player.o0(1.0f)
                    player.J()
                } else {
                    l10.a_2.a.p("Playing without seek (2)")
                    // Without a start position the clipped source is wrapped in the concatenating
                    // source and prepared with reset true.
                    player.j0(d_2(mediaSource), true)
                    player.o0(1.0f)
                    player.J()
                }
            }

            audioNotificationData is AudioPlaylistNotificationData -> {
                val index = audioNotificationData.index
                val currentItem = audioNotificationData.resolveCurrentItem()
                val offset = currentItem?.let {
                    (it as? AudioNotificationDataStreaming)?.startPositionMs ?: 0L
                } ?: 0L
                l10.a_2.a.p("Playing without seek (4) on index %s offset %s", audioNotificationData.index, offset)
                player.j0(mediaSource, false)
                player.o0(1.0f)
                player.J()
                // The playlist is prepared first and then moved to the item at index, offset by
                // that item's own start position (0 when it has none).
                player.G(index, offset)
            }

            else -> {
                l10.a_2.a.p("Playing without seek (3)")
                player.j0(mediaSource, true)
                player.o0(1.0f)
                player.J()
            }
        }
    }
}
