package resources

import com.evlario.sen.R

/**
 * Layouts of the mini player bar.
 */
object FourierBindingVariables {
    val miniPlayerControls: Int = R.layout.mini_player_controls
}
