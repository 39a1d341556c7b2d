package app.res

import com.evlario.sen.R

/**
 * The colour of the spinner drawn before an episode title.
 */
object ColorRes {
    val colorId: Int = R.color.silver
}
