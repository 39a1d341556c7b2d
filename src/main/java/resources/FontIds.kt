package resources

import com.evlario.sen.R

/** Fonts of the player widgets; the sponsored button's label uses the medium cut. */
object FontIds {
    val buttonFont: Int = R.font.font_medium
}
