/*
 * Binds to a background audio service and forwards playback commands to the audio player that
 * service exposes. Each command runs in a launched coroutine that makes sure the service is bound,
 * waits for the service instance and fetches its player. bindPlayer attaches this binder to the
 * service, refreshes the control view from the current state and the autoPlay and stopped flags,
 * then hands the view the underlying player. Incoming state changes are filtered against the held
 * state, then detach or reattach the view and tell the service that playback stopped or became
 * active.
 */
package com.lormeria.fourier.background.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.audio4.BackgroundAudioPlayer
import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerStateListener
import app.notification2.AudioNotificationData
import app.player.controls2.updateControls
import app.player.state.PlayerLiveDataHolder
import app.playback3.PlayerControlHost
import app.utils.coroutineLaunchOnUi as launchCoroutine
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.fourier.domain.IAudioPlayerAndStateBroadcaster
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.Player
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

abstract class AbstractFourierPlayerServiceBinder(context: Context, listener: PlayerStateListener) :
    PlayerStateHolder(listener),
    IAudioPlayerAndStateBroadcaster,
    PlayerControlHost {
    /**
     * The application context is kept so the service binding is not tied to the lifetime of a
     * shorter-lived context such as an Activity.
     */
    private val context: Context = context.applicationContext
    private var playerView: PlayerControlView? = null
    private var player: NotificationUpdater? = null
    private var ready: Boolean = false
    /**
     * Null means no preference was given; every updateControls call here passes it as false.
     */
    private var autoPlay: Boolean? = null
    private var stopped: Boolean = false
    private val connection = BinderConnection()
    /**
     * Guards bindService so only the first caller issues the Android bind call.
     */
    private var bound = AtomicBoolean(false)

    /**
     * Receives each AudioNotificationData the player reports as the playlist advances, through the
     * listener that getPlayerSync installs.
     */
    abstract fun onAudioDataReady(data: AudioNotificationData)

    open fun stopAudio(reason: String) {
        launchCoroutine {
            val player: BackgroundAudioPlayer = getPlayerSync()
            player.stopAudio(reason)
        }
    }

    /**
     * Rebinding after the swap gives the new view fresh controls and the player; a null view makes
     * the view steps in bindPlayer no-ops.
     */
    override fun setPlayerView(view: PlayerControlView?) {
        playerView = view
        bindPlayer()
    }

    override fun pauseAudio() {
        launchCoroutine {
            getPlayerSync().pauseAudio()
        }
    }

    override fun unpauseAudio() {
        launchCoroutine {
            getPlayerSync().unpauseAudio()
        }
    }

    /**
     * Release only pauses playback; the service and player stay bound.
     */
    override fun release() = pauseAudio()

    override fun pause2() = unpauseAudio()

    override fun setPlaying(playing: Boolean?) {
        autoPlay = playing
        lastAutoPlay = playing
    }

    override fun playAudio(
        audioNotificationData: AudioNotificationData,
        callback: ((data: AudioNotificationData) -> Unit)?
    ) {
        // The bind is requested before the coroutine starts, so the service can begin starting
        // while awaitInstance waits for it.
        bindService()
        launchCoroutine {
            bindPlayer()
            playAudioSuspend(audioNotificationData, callback)
        }
    }

    override fun getPlayerView(): PlayerControlView? {
        return playerView
    }

    /**
     * The order matters: the binder is attached first, then the controls are updated, and only
     * then is the view given the player.
     */
    open fun bindPlayer() {
        launchCoroutine {
            FourierPlayerService.awaitInstance().attachBinder(this)
            getPlayerView()?.updateControls(
                state = getPlayerState(),
                isLiveMedia = getPlayerSync().isLive(),
                autoPlay = autoPlay ?: false,
                stopped = stopped
            )
            getPlayerView()?.player = getPlayerServiceSuspend()
        }
    }

    fun unbindPlayer() {
        launchCoroutine {
            getPlayerView()?.player = null
        }
    }

    /**
     * Each call binds if needed and sets the playlist-advanced listener again, so every command
     * re-registers onAudioDataReady on the current player.
     */
    suspend fun getPlayerSync(): BackgroundAudioPlayer {
        bindService()
        val player = FourierPlayerService.awaitInstance().getAudioPlayer()
        player.setAudioPlaylistAdvancedListener { audioData ->
            onAudioDataReady(audioData)
        }
        return player
    }

    fun bindService() {
        // If two callers race, the first flips false to true and binds, while the second sees true
        // and does nothing.
        if (bound.compareAndSet(false, true)) {
            val serviceIntent = Intent(context, FourierPlayerService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not already running.
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
            bindPlayer()
        }
    }


    override suspend fun updateFourierNotificationData(
        mediaTitle: String?,
        mediaLink: String?,
        artwork: String?,
        autoStart: Boolean?,
        intent: Intent?,
        error: String?,
        playPosition: Int?,
        supportTalk: Boolean?
    ) {
        val player = getPlayerSync()
        player.updateNotificationData(
            mediaTitle,
            mediaLink,
            artwork,
            autoStart,
            intent,
            error,
            playPosition,
            supportTalk
        )
    }

    open suspend fun playAudioSuspend(
        audioData: AudioNotificationData,
        callback: ((data: AudioNotificationData) -> Unit)?
    ) {
        val player = getPlayerSync()
        player.bindView(audioData, callback)
    }

    override suspend fun getCurrentPosition(): Long {
        return getPlayerSync().getCurrentPosition()
    }


    open suspend fun getPlayerServiceSuspend(): Player? {
        return getPlayerSync().getExoPlayer()
    }

    private var lastAutoPlay: Boolean? = null

    /**
     * A repeated state returns at once. When the LiveData flag is true, only the base listener
     * runs and the view and service are left untouched. Otherwise a non-null LiveData player state
     * is cleared with postValue(null) before the state is acted on.
     */
    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        if (getPlayerState() == playerState) return
        super.stateChangeListener(playerState)
        if (PlayerLiveDataHolder.getFlag().value == true) {
            return
        }
        val liveDataState = PlayerLiveDataHolder.getPlayerState().value
        if (liveDataState != null) {
            PlayerLiveDataHolder.getPlayerState().postValue(null)
        }
        // Stop takes the player off the view and Playing puts it back; other states keep the
        // current attachment.
        when (playerState) {
            FourierPlayerState.PlayerState.Stop -> {
                unbindPlayer()
            }

            FourierPlayerState.PlayerState.Playing -> {
                bindPlayer()
            }

            else -> {}
        }
        launchCoroutine {
            when (playerState) {
                FourierPlayerState.PlayerState.Stop -> {
                    FourierPlayerService.awaitInstance().onPlaybackStopped(true)
                }

                FourierPlayerState.PlayerState.Playing,
                FourierPlayerState.PlayerState.Buffering,
                FourierPlayerState.PlayerState.PreparingPlay -> {
                    // When ready is true, the service is not told that playback is active; the
                    // state change is only logged.
                    if (ready) {
                        Timber.d("ChromeCast Video fix for error on FourierPlayerService")
                    } else {
                        FourierPlayerService.awaitInstance().onPlaybackActive()
                    }
                }

                else -> {
                    getPlayerView()?.updateControls(
                        state = playerState,
                        isLiveMedia = getPlayerSync().isLive(),
                        autoPlay = autoPlay ?: false,
                        stopped = stopped
                    )
                }
            }
        }
    }

    fun getPlayer(): NotificationUpdater? = player

    fun getAutoPlay(): Boolean? = autoPlay

    fun isReady(): Boolean = ready

    fun isStopped(): Boolean = stopped

    fun setAutoPlay(autoPlay: Boolean?) {
        this.autoPlay = autoPlay
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setPlayer(player: NotificationUpdater?) {
        this.player = player
    }

    /**
     * Unlike stateChangeListener, this stores the state and calls only the base listener, so the
     * view, the LiveData and the service are not touched.
     */
    fun updatePlayerState(playerStateStadiumPlayerService: FourierPlayerState.PlayerState) {
        if (getPlayerState() == playerStateStadiumPlayerService) return
        setPlayerState(playerStateStadiumPlayerService)
        super.stateChangeListener(getPlayerState())
    }

    /**
     * Both callbacks are empty; the connection only keeps the binding alive, and the service
     * itself is reached through FourierPlayerService.awaitInstance.
     */
    class BinderConnection : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName?,
            service: IBinder?
        ) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }
}
