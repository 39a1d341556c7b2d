package core

import com.evlario.sen.R

/** Colour resource ids of the Maxwell compose theme. */
object ColorIds {
    val primary = R.color.primary
    val primary_variant = R.color.primary_variant
    val background = R.color.background
    val secondary = R.color.secondary
    val secondary_variant = R.color.secondary_variant
}
