package app.res

import com.evlario.sen.R

/**
 * Drawables of an episode row.
 */
object DrawableRes {
    val placeholder: Int = R.drawable.episode_placeholder
}
