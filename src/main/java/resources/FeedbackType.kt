package resources

import com.evlario.sen.R

/**
 * Texts of the mini player bar.
 */
object FeedbackType {
    val miniPlayerDisabled: Int = R.string.mini_player_disabled
}
