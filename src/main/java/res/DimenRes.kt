package res

import com.evlario.sen.R

/**
 * Dimensions of the podcast subscription page.
 */
object DimenRes {
    val day_selector_tab_min_height: Int = R.dimen.day_selector_tab_min_height
}
