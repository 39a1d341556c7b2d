package navigation

import timber.log.Timber
import r5.n_2

interface Navigable : MessageSink {

    fun handleBack()

    object UpNavigator {
        // Failures while navigating up are logged and swallowed, so a missing or failing
        // controller never crashes the caller.
        fun navigateUp(navigable: Navigable) {
            try {
                navigable.navController?.R()
            } catch (e: Throwable) {
                Timber.e(e, "While navigating up")
            }
        }
    }

    val navController: n_2?
}
