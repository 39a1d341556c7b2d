package ab

import com.evlario.sen.R

/**
 * Dimensions of the show-profile screen.
 */
object DimenRes {
    val toolbarTitle: Int = R.dimen.show_profile_toolbar_title
}
