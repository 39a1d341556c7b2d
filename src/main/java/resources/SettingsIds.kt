package resources

import com.evlario.sen.R

/**
 * View ids of the mini player controls (res/layout/mini_player_controls.xml).
 */
object SettingsIds {
    val exoPlay: Int = R.id.exo_play
    val exoPause: Int = R.id.exo_pause
    val exoFastForward: Int = R.id.exo_ffwd
}
