package res

import com.evlario.sen.R

/**
 * Strings of the podcast subscription page.
 */
object StringRes {
    val subscriptions_title: Int = R.string.subscriptions_title
}
