/*
 * Besides sharing listeners, the binder sends each audio request both to the broadcaster and to
 * FourierPlayerService, and refreshes the player view's controls when audio data arrives.
 * onAudioDataReady does nothing but log while DimenUtils reports a video state, so audio data is
 * bound only for non-video playback. notificationData always reads the broadcaster's current
 * channel.
 */
package com.lormeria.fourier.background.service

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import app.fourier.notification.PlayerHandle
import app.notification2.AudioNotificationData
import app.player.controls2.DimenUtils
import app.player.controls2.updateControls
import app.playback3.PlayerEventBroadcaster
import app.utils.coroutineLaunchOnUi as launchCoroutine
import timber.log.Timber

/**
 * Process-wide binder that forwards listener registration and playback to one
 * PlayerEventBroadcaster, so every caller of getInstance shares the same listeners.
 */
open class FourierPlayerServiceBinder(context: Context, val audioStateBroadcaster: PlayerEventBroadcaster) :
        AbstractFourierPlayerServiceBinder(context, audioStateBroadcaster), LifecycleObserver {

    /**
     * Read from the broadcaster on every access, not stored here.
     */
    open val notificationData get() = audioStateBroadcaster.currentChannel

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: FourierPlayerServiceBinder? = null

        /**
         * The first call builds the binder from the application context and a new broadcaster.
         * Later calls return that same object and ignore their argument.
         */
        fun getInstance(application: Application): FourierPlayerServiceBinder {
            if (instance == null) {
                instance = FourierPlayerServiceBinder(
                    application.applicationContext,
                    PlayerEventBroadcaster()
                )
            }
            return instance!!
        }
    }

    override fun onAudioDataReady(audioNotificationData: AudioNotificationData) {
        // A null video state means audio playback; any non-null value skips binding and the
        // controls refresh.
        if (DimenUtils.getVideoState().value == null) {
            audioStateBroadcaster.bindPlayer(audioNotificationData)
            // The controls refresh runs in a coroutine after bindPlayer, so it sees the newly
            // bound data.
            launchCoroutine {
                getPlayerView()?.updateControls(
                    playerState,
                    getPlayerSync().isLive(),
                    getAutoPlay() ?: false,
                    isStopped()
                )
            }
        } else {
            Timber.d("playlist_item_changed ---> DO NOT BROADCAST audioNotificationData data object for video streams")
        }
    }

    override fun addListener(listener: PlayerHandle) {
        audioStateBroadcaster.addListener(listener)
    }

    override fun playAudio(audioNotificationData: AudioNotificationData, callback: ((AudioNotificationData) -> Unit)?) {
        // The base handling runs first, then the broadcaster is bound, and the service starts
        // playback in a coroutine.
        super.playAudio(audioNotificationData, callback)
        audioStateBroadcaster.bindPlayer(audioNotificationData)

        launchCoroutine { FourierPlayerService.getInstance().playAudio(audioNotificationData) }
    }

    override fun removeListener(listener: PlayerHandle) {
        audioStateBroadcaster.removeListener(listener)
    }
}
