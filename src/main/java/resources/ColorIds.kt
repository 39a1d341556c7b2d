package resources

import com.evlario.sen.R

/**
 * Colours of the mini player bar and the sponsored button.
 */
object ColorIds {
    val miniPlayerBackground: Int = R.color.mini_player_background
    val miniPlayerTitle: Int = R.color.mini_player_title
    val buttonText: Int = R.color.button_sponsored_text
}
