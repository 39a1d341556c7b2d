package ab

import com.evlario.sen.R

/**
 * Colours of the show-profile screen.
 */
object ColorRes {
    val backgroundColor: Int = R.color.profile_background
    val primaryText: Int = R.color.primary_text
}
