/*
 * Routes playback to a cast player while a cast session is connected, and to the inherited local
 * player service otherwise. One shared instance is kept through getInstance, and constructing it
 * launches initPlayer on the main dispatcher to build the FourierCastPlayer. Pause, unpause,
 * position lookup, playback and player retrieval each check isCasting() and then either act on
 * player2's player or defer to the superclass. bindPlayer refreshes the player view's controls and
 * ends with handoverPlayer, which either drops the cast session for a live channel or passes the
 * current channel to CastPlayerHandover and plays any notification data it returns.
 */
package com.lormeria.fourier.chromecast.background

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import timber.log.Timber
import app.playback3.PlayerEventBroadcaster
import app.player.controls.updateForPlayerState
import app.player.controls2.DimenUtils
import app.player.controls2.updateControls
import app.utils.NetworkChecker
import app.utils.coroutineLaunchOnUi as launchSafely
import cast.audio.CastQueueMapper
import cast.audio.ExoMediaItemMapper
import cast.player.FourierCastPlayer
import app.notification2.AudioNotificationData
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ChromecastPlayerServiceBinder(
    context: Context,
    private val convertToChromecastMediaUseCase: ExoMediaItemMapper,
    private val convertToAudioNotificationDataUseCase: CastQueueMapper,
    private val castPlayerHandover: CastPlayerHandover,
    audioStateBroadcaster: PlayerEventBroadcaster,
    private val castEnabled: Boolean,
    private val forceCast: Boolean
) : FourierPlayerServiceBinder(context, audioStateBroadcaster) {

    companion object {
        /**
         * Holding a Context statically is tolerated here because getInstance only ever passes the
         * application context.
         */
        @SuppressLint("StaticFieldLeak")
        private var currentInstance: ChromecastPlayerServiceBinder? = null

        /**
         * Once an instance exists it is returned as is, so castEnabled and forceCast from later
         * calls are ignored.
         */
        fun getInstance(
            application: Application, 
            castEnabled: Boolean, 
            forceCast: Boolean
        ): ChromecastPlayerServiceBinder =
            currentInstance ?: ChromecastPlayerServiceBinder(application.applicationContext, castEnabled, forceCast)
                .also { currentInstance = it }
    }

    /**
     * Builds fresh mappers, a new CastPlayerHandover and a new PlayerEventBroadcaster, so this
     * binder does not share a broadcaster with other code.
     */
    constructor(
        context: Context, 
        castEnabled: Boolean, 
        forceCast: Boolean
    ) : this(
        context,
        ExoMediaItemMapper(),
        CastQueueMapper(),
        CastPlayerHandover(),
        PlayerEventBroadcaster(),
        castEnabled,
        forceCast
    )

    open fun handoverPlayer() {
        CoroutineScope(Dispatchers.Main).launch {
            // No handover happens while an active player view is registered.
            if (DimenUtils.getInstance().getActivePlayerView() != null) return@launch

            // A handover needs a channel, so nothing happens before one has been broadcast.
            if (audioStateBroadcaster.currentChannel == null)
                return@launch

            val isChannelLive = audioStateBroadcaster.currentChannel?.isAudioLive == true

            // Live channel while casting: pause, disconnect the cast session and rebind.
            if (isChannelLive && isCasting() && !forceCast) {
                pauseAudio()
                player2?.disconnect() // disconnect casting
                bindPlayer()
                return@launch
            }

            // getPlayerServiceSuspend yields the cast player while casting and the local one
            // otherwise, so the handover starts from whichever is active; a null result or missing
            // notification data plays nothing.
            castPlayerHandover.handover(getPlayerServiceSuspend(), audioStateBroadcaster.currentChannel) { handoverResult ->
                handoverResult?.notificationData?.let { playAudioSuspend(it) {} }
            }
        }
    }

    private var coroutineJob: Job? = null

    open var player2: FourierCastPlayer? = null

    private val context = context.applicationContext

    init {
        // The cast player is created on the main dispatcher
        coroutineJob?.cancel()
        // Dispatchers.Main queues the launch, so player2 stays null, and isCasting() false, until
        // the main thread runs initPlayer after construction.
        coroutineJob = CoroutineScope(Dispatchers.Main).launch { initPlayer() }
    }

    open fun initPlayer() {
        // Any failure, such as CastContext being unavailable, is only logged; player2 then stays
        // null and every method falls back to local playback.
        try {
            player2 = FourierCastPlayer(
                context = CastContext.getSharedInstance(context),
                playbackStarter = this,
                networkChecker = NetworkChecker(context),
                convertToChromecastMediaUseCase = convertToChromecastMediaUseCase,
                convertToAudioNotificationDataUseCase = convertToAudioNotificationDataUseCase,
                exoPlayerForNotificationMedia = ::onAudioDataReady
            )
            // Lets the cast player trigger a rebind, for example when its connection changes.
            player2?.setBindPlayerCallback(::bindPlayer)
        } catch (e: Exception) {
            Timber.e(e, "While instantiating FourierCastPlayer...")
        }
    }

    fun releasePlayer() {
        player2?.disconnect()

        DimenUtils.getInstance().setPlaying(null)
    }

    open var playWhenReady: Boolean = false

    /**
     * False when player2 is null or not connected.
     */
    fun isCasting(): Boolean = player2?.isConnected() == true

    /**
     * While casting, resuming only sets playWhenReady on the cast player and never touches the
     * local service.
     */
    override fun unpauseAudio() {
        launchSafely {
            if (isCasting())
                player2?.getPlayer()?.playWhenReady = true
            else super.unpauseAudio()
        }
    }

    override fun pauseAudio() {
        launchSafely {
            if (isCasting())
                player2?.getPlayer()?.playWhenReady = false
            else super.pauseAudio()
        }
    }

    /**
     * Stops media through a separate CastPlayer built on the shared cast context, then clears the
     * playing state on the UI thread.
     */
    fun stopCastMedia() {
        CastPlayer(CastContext.getSharedInstance(context)).stop()

        launchSafely {
            Timber.d("VideoNotificationData ---> stopCastMedia - posting null...")
            DimenUtils.getInstance().setPlaying(null)
        }
    }

    override fun bindPlayer() {
        launchSafely {
            // Controls are refreshed before the casting check, so the view is updated on both
            // paths.
            getPlayerView()?.let { playerView ->
                playerView.updateControls(
                    playerState,
                    getPlayerSync().isLive(),
                    getAutoPlay() == true
                )
            }

            // Local path: the superclass binds its own player, then a handover to cast is
            // attempted.
            if (!isCasting()) {
                super.bindPlayer()
                handoverPlayer()
                return@launchSafely
            }

            getPlayerView()?.let { playerView ->
                updateForPlayerState(playerView, playerState, getPlayerSync().isLive(), castEnabled)
            }
            // Attaches the cast player to the view so its controls drive the remote session.
            getPlayerView()?.setPlayer(player2?.getPlayer())
            handoverPlayer()
        }
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        Timber.d("stateChangeListener ---> this.playerState: ${this.playerState}, playerState: $playerState")
        // Compares after super has run; an unchanged state skips the ready flag and the view
        // update.
        if (this.playerState == playerState) return

        setReady(playWhenReady)

        launchSafely {
            getPlayerView()?.let { playerView ->
                updateForPlayerState(
                    playerView, playerState, getPlayerSync().isLive(), castEnabled
                )
            }
        }
    }

    /**
     * Runs on the main thread because player objects are read there; a null cast player reports
     * position 0.
     */
    override suspend fun getContentPositionMs(): Long = withContext(Dispatchers.Main) {
        if (!isCasting())
            return@withContext super.getContentPositionMs()
        return@withContext player2?.getPlayer()?.contentPosition ?: 0L
    }

    override suspend fun playAudioSuspend(
        fourierNotificationData: AudioNotificationData,
        function: ((AudioNotificationData) -> Unit)?
    ) {
        // While casting, no local playback starts; the notification fields are updated and the
        // data is pushed to the cast player.
        if (!isCasting())
            return super.playAudioSuspend(fourierNotificationData, function)

        updateFourierNotificationData(
            mediaTitle = fourierNotificationData.title,
            mediaLink = fourierNotificationData.subtitle,
            artwork = fourierNotificationData.imgUrl,
            autoStart = fourierNotificationData.isAudioLive,
            intent = fourierNotificationData.intent,
            playPosition = fourierNotificationData.notificationIconRes
        )

        player2?.updateNotification(fourierNotificationData)
    }

    /**
     * Returns player2's player while casting, which is null if the cast player has none.
     */
    override suspend fun getPlayerServiceSuspend(): Player? = if (isCasting()) {
        player2?.getPlayer()
    } else {
        super.getPlayerServiceSuspend()
    }

}
