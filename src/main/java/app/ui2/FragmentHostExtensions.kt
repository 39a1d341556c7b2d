/*
 * Fragment and activity extensions that reach the host as a GeolocationActivity, or reach the
 * navigation controller. Each one returns null or does nothing when the host is another type or no
 * controller is found.
 */
package app.ui2

import android.app.Activity
import androidx.fragment.app.Fragment
import app.settings.GeolocationActivity
import app.ui.findNavController

fun Fragment.findHost(): GeolocationActivity? =
    activity as? GeolocationActivity

fun Fragment.findRouter() =
    findNavController(activity)

fun Fragment.closeRouter() {
    findNavController(activity)?.popBackStack()
}

fun Fragment.notifyHost(byGeolocation: Boolean) {
    findHost()?.updateDomainByGeolocation(this, byGeolocation)
}

fun Activity.asHost(): GeolocationActivity? =
    this as? GeolocationActivity
