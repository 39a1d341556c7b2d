/*
 * Sets which parts of an ExoPlayer PlayerControlView are shown for a
 * FourierPlayerState.PlayerState and three flags: hasNext, isAudioOnly and isFullscreen.
 * updateControls and updateControlsForState pick a path by state: Other changes nothing, Buffering
 * swaps the playback controls for the buffering indicator, the four play-cycle states show the
 * controls normally, and any other state dims and detaches the view through hideControls. The two
 * show paths set the same child views from the same flags. applyStateVisibility also switches
 * between the play and pause buttons by state, and it sizes the status icon by its content instead
 * of a fixed 24dp. The audio extension at the end always takes the applyStateVisibility path.
 */
package app.player.controls2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.lormeria.fourier.player.FourierPlayerState
import com.google.android.exoplayer2.ui.PlayerControlView
import playerui.DrawableIds
import playerui.SettingsIds

/**
 * Routes through showControls, which leaves the play and pause buttons' visibility as it was. The
 * defaults mean a bare call treats the view as hasNext, not audio-only and not fullscreen.
 */
fun updateControls(
    view: PlayerControlView,
    state: FourierPlayerState.PlayerState,
    hasNext: Boolean = true,
    isAudioOnly: Boolean = false,
    isFullscreen: Boolean = false
) {
    // The else branch catches every state not listed, so a newly added state hides and disables
    // the controls until it is given a case here.
    when (state) {
        // Other leaves the controls untouched
        FourierPlayerState.PlayerState.Other -> Unit
        // These four states all take the non-buffering path, so Stop and Paused show the same
        // layout as Playing here.
        FourierPlayerState.PlayerState.PreparingPlay,
        FourierPlayerState.PlayerState.Playing,
        FourierPlayerState.PlayerState.Paused,
        FourierPlayerState.PlayerState.Stop -> {
            showControls(view, state, hasNext, isAudioOnly, isFullscreen, false)
        }
        FourierPlayerState.PlayerState.Buffering -> {
            showControls(view, state, hasNext, isAudioOnly, isFullscreen, true)
        }
        else -> hideControls(view)
    }
}

/**
 * Same routing as updateControls but through applyStateVisibility, and with no defaults, so
 * callers must give every flag.
 */
fun updateControlsForState(
    view: PlayerControlView,
    state: FourierPlayerState.PlayerState,
    hasNext: Boolean,
    isAudioOnly: Boolean,
    isFullscreen: Boolean
) {
    when (state) {
        // Other leaves the controls untouched
        FourierPlayerState.PlayerState.Other -> Unit
        FourierPlayerState.PlayerState.PreparingPlay,
        FourierPlayerState.PlayerState.Playing,
        FourierPlayerState.PlayerState.Paused,
        FourierPlayerState.PlayerState.Stop -> {
            applyStateVisibility(view, state, hasNext, isAudioOnly, isFullscreen, false)
        }
        FourierPlayerState.PlayerState.Buffering -> {
            applyStateVisibility(view, state, hasNext, isAudioOnly, isFullscreen, true)
        }
        else -> hideControls(view)
    }
}

/**
 * Sets visibility first, then restores full opacity and enables the view, undoing what
 * hideControls set.
 */
fun showControls(
    view: PlayerControlView,
    state: FourierPlayerState.PlayerState,
    hasNext: Boolean,
    isAudioOnly: Boolean,
    isFullscreen: Boolean,
    isBuffering: Boolean
) {
    applyVisibility(view, state, hasNext, isAudioOnly, isFullscreen, isBuffering)
    view.alpha = 1.0f
    view.isEnabled = true
}

/**
 * Leaves the play and pause buttons' visibility unchanged, so whichever one was last shown stays
 * shown.
 */
fun applyVisibility(
    view: PlayerControlView,
    state: FourierPlayerState.PlayerState,
    hasNext: Boolean,
    isAudioOnly: Boolean,
    isFullscreen: Boolean,
    isBuffering: Boolean
) {
    // This lookup has no null check, so controlsRoot must exist in the view's layout; every other
    // id below is looked up with ?. and is skipped when it is missing.
    view.findViewById<View>(SettingsIds.controlsRoot).visibility = View.VISIBLE
    listOf(SettingsIds.controlsContent).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = View.VISIBLE
    }
    // hasNext hides the whole time and seek group; for example, hasNext=true sets timeBar,
    // positionText and seekBackButton to GONE, and liveIndicator is then set VISIBLE just below.
    listOf(SettingsIds.timeBar, SettingsIds.positionText, SettingsIds.durationText, SettingsIds.timeSeparator, SettingsIds.seekBackButton, SettingsIds.seekForwardButton, SettingsIds.progressContainer).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.GONE else View.VISIBLE
    }
    listOf(SettingsIds.liveIndicator).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.VISIBLE else View.GONE
    }
    // In fullscreen liveLabel becomes INVISIBLE rather than GONE, so it still takes its space in
    // the layout.
    listOf(SettingsIds.liveLabel).map { view.findViewById<View>(it) }.forEach {
        if (hasNext) {
            it?.visibility = if (isFullscreen) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } else {
            it?.visibility = View.GONE
        }
    }
    listOf(SettingsIds.progressContainer).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.GONE else View.VISIBLE
    }
    // Previous and next are hidden only when hasNext and isAudioOnly are both true; any other
    // combination shows them.
    listOf(SettingsIds.previousButton, SettingsIds.nextButton).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext && isAudioOnly) View.GONE else View.VISIBLE
    }
    // Fullscreen hides the top and bottom bars and skips the status icon step entirely, so the
    // icon keeps whatever size and visibility it had before.
    if (isFullscreen) {
        listOf(SettingsIds.topControls, SettingsIds.bottomControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
    } else {
        listOf(SettingsIds.topControls, SettingsIds.bottomControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }

        // Center the status icon at a fixed 24dp size
        listOf(SettingsIds.statusIcon).map { view.findViewById<View>(it) }.forEach {
            // A new FrameLayout.LayoutParams replaces the icon's old params, so any margins it had
            // are lost; this assumes the icon's parent is a FrameLayout.
            if (!hasNext) {
                val lp = FrameLayout.LayoutParams(
                    DimenUtils.dpToPx(24f, view.context),
                    DimenUtils.dpToPx(24f, view.context)
                )
                lp.gravity = Gravity.CENTER
                it?.layoutParams = lp
                it?.visibility = View.VISIBLE
            } else {
                it?.visibility = View.GONE
            }
        }
    }

    // The pause button always gets its icon from hasNext: stopIcon when true, pauseIcon when
    // false. Its size is reset to wrap content only when the view is not audio-only.
    listOf(SettingsIds.pauseButton).map { view.findViewById<ImageButton>(it) }.forEach {
        if (!isAudioOnly) {
            it?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        when (hasNext) {
            true -> it?.setImageResource(DrawableIds.stopIcon)
            false -> it?.setImageResource(DrawableIds.pauseIcon)
        }
    }
    listOf(SettingsIds.playButton).map { view.findViewById<ImageButton>(it) }.forEach {
        if (!isAudioOnly) {
            it?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    // While buffering, swap the playback controls for the buffering indicator
    if (isBuffering) {
        listOf(SettingsIds.playbackControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
        listOf(SettingsIds.bufferingIndicator).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }
    } else {
        listOf(SettingsIds.playbackControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }
        listOf(SettingsIds.bufferingIndicator).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
    }

    // hasNext also turns off the control view's own fast-forward and rewind buttons; false turns
    // both back on.
    if (hasNext) {
        view.setShowFastForwardButton(false)
        view.setShowRewindButton(false)
    } else {
        view.setShowFastForwardButton(true)
        view.setShowRewindButton(true)
    }
}

/**
 * Same layout rules as applyVisibility, except the status icon is sized by its content and the
 * play and pause buttons are shown or hidden by state.
 */
fun applyStateVisibility(
    view: PlayerControlView,
    state: FourierPlayerState.PlayerState,
    hasNext: Boolean,
    isAudioOnly: Boolean,
    isFullscreen: Boolean,
    isBuffering: Boolean
) {
    view.findViewById<View>(SettingsIds.controlsRoot).visibility = View.VISIBLE
    listOf(SettingsIds.controlsContent).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = View.VISIBLE
    }
    listOf(SettingsIds.timeBar, SettingsIds.positionText, SettingsIds.durationText, SettingsIds.timeSeparator, SettingsIds.seekBackButton, SettingsIds.seekForwardButton, SettingsIds.progressContainer).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.GONE else View.VISIBLE
    }
    listOf(SettingsIds.liveIndicator).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.VISIBLE else View.GONE
    }
    listOf(SettingsIds.liveLabel).map { view.findViewById<View>(it) }.forEach {
        if (hasNext) {
            it?.visibility = if (isFullscreen) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } else {
            it?.visibility = View.GONE
        }
    }
    listOf(SettingsIds.progressContainer).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext) View.GONE else View.VISIBLE
    }
    listOf(SettingsIds.previousButton, SettingsIds.nextButton).map { view.findViewById<View>(it) }.forEach {
        it?.visibility = if (hasNext && isAudioOnly) View.GONE else View.VISIBLE
    }
    if (isFullscreen) {
        listOf(SettingsIds.topControls, SettingsIds.bottomControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
    } else {
        listOf(SettingsIds.topControls, SettingsIds.bottomControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }

        // Center the status icon at its wrapped size
        listOf(SettingsIds.statusIcon).map { view.findViewById<View>(it) }.forEach {
            // Wrap-content params let the icon take its drawable's size, where applyVisibility
            // forces 24dp.
            if (!hasNext) {
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                it?.layoutParams = lp
                it?.visibility = View.VISIBLE
            } else {
                it?.visibility = View.GONE
            }
        }
    }

    listOf(SettingsIds.pauseButton).map { view.findViewById<ImageButton>(it) }.forEach {
        if (!isAudioOnly) {
            it?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        when (hasNext) {
            true -> it?.setImageResource(DrawableIds.stopIcon)
            false -> it?.setImageResource(DrawableIds.pauseIcon)
        }
        // The pause button shows only while Playing and the play button shows in every other
        // state, so when both views exist exactly one is visible. For example, PreparingPlay and
        // Paused both show play.
        it?.visibility = if (state == FourierPlayerState.PlayerState.Playing) View.VISIBLE else View.GONE
    }
    listOf(SettingsIds.playButton).map { view.findViewById<ImageButton>(it) }.forEach {
        if (!isAudioOnly) {
            it?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        it?.visibility = if (state == FourierPlayerState.PlayerState.Playing) View.GONE else View.VISIBLE
    }

    // While buffering, swap the playback controls for the buffering indicator
    if (isBuffering) {
        listOf(SettingsIds.playbackControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
        listOf(SettingsIds.bufferingIndicator).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }
    } else {
        listOf(SettingsIds.playbackControls).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.VISIBLE
        }
        listOf(SettingsIds.bufferingIndicator).map { view.findViewById<View>(it) }.forEach {
            it?.visibility = View.GONE
        }
    }
    //Restore the alpha too, if required
    if (view.alpha != 1.0f) {
        view.alpha = 1.0f
    }
    if (!view.isEnabled) {
        view.isEnabled = true
    }
    if (hasNext) {
        view.setShowFastForwardButton(false)
        view.setShowRewindButton(false)
    } else {
        view.setShowFastForwardButton(true)
        view.setShowRewindButton(true)
    }
}

/**
 * Dims the view to 0.3 alpha and disables it without changing any child's visibility, so the
 * layout from the last show call remains underneath.
 */
fun hideControls(view: PlayerControlView) {
    // Detaches the player from the controls. Nothing in this file sets it back, so a caller must
    // attach a player again before the controls drive playback.
    view.player = null
    view.alpha = 0.3f
    view.isEnabled = false
}

/**
 * The audio binders' form: the controls of the audio player for [state], live media showing the
 * live layout. A stopped player is shown as Stop whatever it last reported; [autoPlay] is what the
 * binder will do once the item is ready and does not change what is shown.
 */
@JvmName("updateAudioControls")
fun PlayerControlView.updateControls(
    state: FourierPlayerState.PlayerState,
    isLiveMedia: Boolean,
    autoPlay: Boolean,
    stopped: Boolean = false
) {
    // isLiveMedia is passed as hasNext. For a live item that is not stopped and is Playing, the
    // time and seek group is hidden, previous and next are hidden (audio-only is true), the pause
    // button shows stopIcon, and the play button is hidden.
    updateControlsForState(
        this,
        if (stopped) FourierPlayerState.PlayerState.Stop else state,
        hasNext = isLiveMedia,
        isAudioOnly = true,
        isFullscreen = false
    )
}
