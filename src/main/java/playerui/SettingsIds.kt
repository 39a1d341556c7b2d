/*
 * Gives the player control layout's view ids readable names. Each field holds the generated id
 * unchanged, so renaming a view id in the layout breaks compilation here until the field's
 * reference is updated too.
 */
package playerui

import com.evlario.sen.R

/**
 * View ids inside the player control layout (res/layout/exo_player_control_view.xml).
 */
object SettingsIds {
    val controlsRoot: Int = R.id.exo_controls_root
    val controlsContent: Int = R.id.exo_controls_content
    /**
     * This is the same exo_progress id that res.SettingsIds.time_bar holds.
     */
    val timeBar: Int = R.id.exo_progress
    val positionText: Int = R.id.exo_position
    val durationText: Int = R.id.exo_duration
    val timeSeparator: Int = R.id.exo_time_separator
    val seekBackButton: Int = R.id.exo_rew
    val seekForwardButton: Int = R.id.exo_ffwd
    val progressContainer: Int = R.id.exo_progress_container
    val liveIndicator: Int = R.id.exo_live_indicator
    val liveLabel: Int = R.id.exo_live_label
    val previousButton: Int = R.id.exo_prev
    val nextButton: Int = R.id.exo_next
    val topControls: Int = R.id.exo_top_controls
    val bottomControls: Int = R.id.exo_bottom_controls
    val statusIcon: Int = R.id.exo_status_icon
    /**
     * Pause and play are separate views; DrawableIds supplies the pause view's icon.
     */
    val pauseButton: Int = R.id.exo_pause
    val playButton: Int = R.id.exo_play
    val playbackControls: Int = R.id.exo_playback_controls
    val bufferingIndicator: Int = R.id.exo_buffering
}
