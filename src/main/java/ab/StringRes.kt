package ab

import com.evlario.sen.R

/**
 * Labels of the show-profile subscribe buttons.
 */
object StringRes {
    val subscribe: Int = R.string.subscribe
    val unsubscribe: Int = R.string.unsubscribe
}
