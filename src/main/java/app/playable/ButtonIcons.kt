package app.playable

import com.evlario.sen.R

/** Icons of the three sponsored buttons on the active audio sheet, first to third. */
object ButtonIcons {
    val FIRST: Int = R.drawable.sponsored_button_first
    val SECOND: Int = R.drawable.sponsored_button_second
    val THIRD: Int = R.drawable.sponsored_button_third
}
