package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions

/**
 * Reaches the navigation of the graph a fragment is shown in.
 */
object NavigationHelper {

    fun getRouter(fragment: Fragment): Router = Router(NavHostFragment.findNavController(fragment))

    class Router(val navController: NavController) {
        /**
         * Opens the current destination again in place of itself, so the screen is rebuilt from
         * the stored state.
         */
        fun refresh() {
            val destination = navController.currentDestination ?: return
            navController.navigate(
                destination.id,
                navController.currentBackStackEntry?.arguments,
                navOptions { popUpTo(destination.id) { inclusive = true } }
            )
        }
    }
}
