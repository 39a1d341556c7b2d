package app.player.controls

import com.google.android.exoplayer2.ui.PlayerControlView
import com.lormeria.fourier.player.FourierPlayerState.PlayerState

/**
 * The cast binder's form of [PlayerControlView.updateForPlayerState]: the regular (not fullscreen)
 * controls of [view] follow [state]; live and cast flags leave them as they are.
 */
fun updateForPlayerState(view: PlayerControlView, state: PlayerState, isLive: Boolean, castEnabled: Boolean) =
    view.updateForPlayerState(state, isFullscreen = false, updateSize = false)
