/*
 * Lets a host hold an optional player control view and receive playing state.
 */
package app.playback3

import com.google.android.exoplayer2.ui.PlayerControlView

interface PlayerControlHost {
    fun setPlayerView(playerView: PlayerControlView?)
    fun setPlaying(isPlaying: Boolean?)
    fun getPlayerView(): PlayerControlView?
}
