package theme

import com.evlario.sen.R

/** Colour resources of the cards on the dark compose screens. */
object Dark {
    val cardBackground: Int = R.color.card_background
}
