/*
 * Contract for screens that can show messages and may expose a NavController. By default, back
 * handling navigates up through that controller, does nothing when the controller is null, and
 * logs any thrown error instead of propagating it.
 */
package navigation

import timber.log.Timber
import androidx.navigation.NavController

interface Navigable : MessageSink {

    fun handleBack() = UpNavigator.navigateUp(this)

    object UpNavigator {
        fun navigateUp(navigable: Navigable) {
            try {
                navigable.navController?.navigateUp()
            } catch (e: Throwable) {
                Timber.e(e, "While navigating up")
            }
        }
    }

    val navController: NavController?
}
