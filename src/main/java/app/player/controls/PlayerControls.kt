/*
 * Extension functions that switch an ExoPlayer PlayerControlView between an active and a dimmed
 * state, chosen from a player state. updateForPlayerState picks showControls or hideControls.
 * showControls runs setControlsVisible, which toggles two groups of child views by id, and then
 * restores full opacity and input. hideControls detaches the player, and showControls does not
 * attach one again.
 */
package app.player.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import com.google.android.exoplayer2.ui.PlayerControlView
import player.R

/**
 * Show player controls that are relevant to `state`.
 */
fun PlayerControlView.updateForPlayerState(state: PlayerState, isFullscreen: Boolean, updateSize: Boolean) {
    // Every state except Other changes the view: the four playback states show the controls with
    // the fullscreen flag, and any remaining state dims them.
    when (state) {
        PlayerState.Buffering, PlayerState.PreparingPlay -> showControls(isFullscreen, updateSize)
        PlayerState.Playing, PlayerState.Paused -> showControls(isFullscreen, updateSize)
        PlayerState.Other -> {
            // Leave the controls as they are
        }
        else -> hideControls()
    }
}

fun PlayerControlView.showControls(isFullscreen: Boolean, updateSize: Boolean) {
    setControlsVisible(isFullscreen, updateSize)

    alpha = 1f
    isEnabled = true
}

/**
 * Shows the controls background and switches between the regular controls and the bitrate and settings controls
 * depending on [isVisible].
 */
fun PlayerControlView.setControlsVisible(isVisible: Boolean, updateSize: Boolean) {
    // With isVisible true, the regular controls below are hidden and bitrate and settings are
    // shown; false reverses both. Ids missing from the layout give null and are skipped.
    findViewById<View>(R.id.exo_controls_background).isVisible = true

    listOf(R.id.exo_progress, R.id.exo_play_pause, R.id.exo_subtitles_on, R.id.exo_subtitles_off, R.id.lockscreen, R.id.share, R.id.exo_title)
            .map { findViewById<View?>(it) }
            .forEach { it?.isVisible = !isVisible }

    listOf(R.id.exo_bitrate, R.id.exo_settings)
            .map { findViewById<View?>(it) }
            .forEach { it?.isVisible = isVisible }

    listOf(R.id.exo_settings_toggle)
            .map { findViewById<ImageButton?>(it) }
            .forEach {
                // When updateSize is false, the button is reset to wrap its content; when true,
                // its current layout size is kept.
                if (!updateSize) {
                    it?.apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }

                (if (isVisible)
                    it?.setImageResource(R.drawable.exo_controls_settings_on)
                else
                    it?.setImageResource(R.drawable.exo_controls_settings_off))
            }

    listOf(R.id.lockscreen_button)
            .map { findViewById<ImageButton?>(it) }
            .forEach {
                if (!updateSize) {
                    it?.apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }

    // Fast-forward and rewind follow the regular controls and are hidden whenever isVisible is
    // true.
    if (isVisible) {
        setShowFastForwardButton(false)
        setShowRewindButton(false)
    } else {
        setShowFastForwardButton(true)
        setShowRewindButton(true)
    }
}

/**
 * Turn off the controls bar: detaches the player, dims the view and disables it.
 */
fun PlayerControlView.hideControls() {
    player = null
    alpha = 0.3f
    isEnabled = false
}
