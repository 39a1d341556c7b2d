/*
 * Lists the states the player reports and provides a PlayerStateHolder whose stateChangeListener
 * logs each state and hands it to the base class on the main thread.
 */
package com.lormeria.fourier.player

import androidx.annotation.Keep

import com.lormeria.fourier.background.service.PlayerStateHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.fourier.notification.PlayerStateListener

import timber.log.Timber

@Keep
class FourierPlayerState(listener: PlayerStateListener) : PlayerStateHolder(listener) {
    /**
     * Plain states are singleton objects compared by identity; errors are data classes carrying
     * the triggering exception, which may be null.
     */
    sealed class PlayerState {
        @Keep
        object Playing : PlayerState()

        @Keep
        object Paused : PlayerState()

        @Keep
        object PreparingPlay : PlayerState()

        @Keep
        object Stop : PlayerState()

        @Keep
        object Buffering : PlayerState()

        @Keep
        object Ended : PlayerState()

        @Keep
        object Other : PlayerState()

        /**
         * Error subclasses are data classes, so they generate their own toString and equality from
         * e instead of using the toString below.
         */
        @Keep
        sealed class Error(open val e: Exception?) : PlayerState() {
            data class Http(override val e: Exception?) : Error(e)

            data class NoInternetError(override val e: Exception?) : Error(e)

            data class BlockedError(override val e: Exception?) : Error(e)

            data class BehindError(override val e: Exception?) : Error(e)

            data class OtherError(override val e: Exception?) : Error(e)
        }

        override fun toString(): String {
            return "PlayerState.${this::class.java.simpleName}"
        }
    }

    /**
     * Logging is synchronized, but the broadcast runs in a new coroutine, so listeners may receive
     * states out of order, after the caller returns, on the main thread.
     */
    @Synchronized
    override fun stateChangeListener(playerState: PlayerState) {
        Timber.i("Player state change $playerState")
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Failures in the base broadcast are logged here and are not rethrown to the
                // caller.
                super.stateChangeListener(playerState)
            } catch (e: Exception) {
                Timber.e(e, "While broadcasting player state change")
            }
        }
    }

}
