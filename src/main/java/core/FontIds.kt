package core

import com.evlario.sen.R

/** Font ids of the Maxwell compose theme. The app ships no regular cut; the medium one stands in. */
object FontIds {
    val medium = R.font.font_medium
    val regular = R.font.font_medium
    val bold = R.font.font_bold
}
