/*
 * Holds the current player state and the last error. A state is forwarded to the optional
 * constructor listener only when it differs from the held one.
 */
package com.lormeria.fourier.background.service

import app.fourier.notification.PlayerStateListener
import com.lormeria.fourier.player.FourierPlayerState

open class PlayerStateHolder(val stateChangeListener: PlayerStateListener? = null) :
        PlayerStateListener {
    var playerState: FourierPlayerState.PlayerState = FourierPlayerState.PlayerState.Other
    /**
     * Keeps the most recent Error even after the state moves to a non-error value.
     */
    var lastError: FourierPlayerState.PlayerState.Error? = null
        private set

    /**
     * JvmName keeps these methods from clashing on the JVM with the accessors generated for the
     * playerState property.
     */
    @JvmName("currentPlayerState")
    fun getPlayerState(): FourierPlayerState.PlayerState = playerState

    /** Sets the held state without notifying anyone. */
    @JvmName("changePlayerState")
    fun setPlayerState(playerState: FourierPlayerState.PlayerState) {
        this.playerState = playerState
    }

    override fun stateChangeListener(playerState: FourierPlayerState.PlayerState) {
        // Reporting the same state twice notifies the constructor listener only the first time.
        if (this.playerState != playerState) {
            this.playerState = playerState
            if (playerState is FourierPlayerState.PlayerState.Error) {
                this.lastError = playerState
            }
            this.stateChangeListener?.stateChangeListener(playerState)
        }
    }
}
