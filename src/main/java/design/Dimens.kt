package design

import com.evlario.sen.R

/**
 * Toolbar dimensions the podcast list screens pad their content by.
 */
object Dimens {
    val toolbar_height: Int = R.dimen.toolbar_height
    val toolbar_spacing: Int = R.dimen.toolbar_spacing
}
