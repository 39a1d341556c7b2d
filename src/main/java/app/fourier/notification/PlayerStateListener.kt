/*
 * Callback receiving each FourierPlayerState.PlayerState change; PlayerHandle extends this
 * listener.
 */
package app.fourier.notification

import com.lormeria.fourier.player.FourierPlayerState

interface PlayerStateListener {

    fun stateChangeListener(playerState: FourierPlayerState.PlayerState)

}
