package playerui

import com.evlario.sen.R

/**
 * Icons of the player controls' pause button: stop for live media, pause for the rest.
 */
object DrawableIds {
    val stopIcon: Int = R.drawable.exo_icon_stop
    val pauseIcon: Int = R.drawable.exo_icon_pause
}
