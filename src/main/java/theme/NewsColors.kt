package theme

import com.evlario.sen.R

/** Colour resources of the news screens. */
object NewsColors {
    val heroOverlay: Int = R.color.hero_overlay
}
