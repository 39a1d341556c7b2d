package nav

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.evlario.sen.R
import timber.log.Timber

/** The activity's main nav controller, or null when the activity has no nav host. */
fun Activity.navControllerOrNull(): NavController? =
    runCatching { Navigation.findNavController(this, R.id.nav_host_fragment) }.getOrNull()

/** Navigates unless the fragment has no nav controller or the action is not valid from the current destination. */
fun Fragment.navigateSafe(directions: NavDirections) {
    try {
        findNavController().navigate(directions)
    } catch (e: Exception) {
        Timber.e(e, "Cannot navigate to %s", directions)
    }
}
