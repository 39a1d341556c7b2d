/*
 * Adds one listener held through a WeakReference, so the holder does not keep it alive. The
 * listener gets every reported state, repeats included, and gets the current state as soon as it
 * is set.
 */
package com.lormeria.fourier.background.service

import app.fourier.notification.PlayerStateListener
import app.player.state.PlayerLiveDataHolder
import com.lormeria.fourier.player.FourierPlayerState
import java.lang.ref.WeakReference

open class WeakPlayerStateHolder() : PlayerStateHolder() {
    private var listenerRef: WeakReference<PlayerStateListener>? = null
    /** The listener set last, while it is alive. */
    val stateListener: PlayerStateListener? get() = listenerRef?.get()
    fun setStateListener(playerStateListener: PlayerStateListener?) {
        // Passing null clears the listener.
        listenerRef = playerStateListener?.let { WeakReference(playerStateListener) }
        // If the LiveData has a state, it is copied in first. The super call then sees no change,
        // so only the weak listener is told. With no LiveData value, the held state is reported
        // instead.
        PlayerLiveDataHolder.getPlayerState().value
            ?.also { playerState = it }
            ?.also { stateChangeListener(playerState) }
            ?: stateChangeListener(playerState)
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        super.stateChangeListener(playerState)
        // Runs even when the super call ignored a repeated state, so the weak listener also
        // receives repeats.
        listenerRef?.get()?.stateChangeListener(playerState)
    }
}
