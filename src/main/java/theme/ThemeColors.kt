package theme

import com.evlario.sen.R

/** Colour resources of the themed compose screens. */
object ThemeColors {
    val background: Int = R.color.background
}
