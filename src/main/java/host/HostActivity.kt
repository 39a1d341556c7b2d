package host

import android.app.Activity
import androidx.fragment.app.Fragment
import app.settings.GeolocationActivity

/** The activity as the geolocation host that owns the location permission and fix, or null when it is not one. */
fun Activity.asHostActivity(): GeolocationActivity? = this as? GeolocationActivity

/**
 * Asks the host activity to switch the region to the device location, requesting the permission
 * and GPS as needed ([GeolocationActivity.updateDomainByGeolocation]).
 */
fun Fragment.notifyParentIsActivity(mayShowDialog: Boolean) {
    activity?.asHostActivity()?.updateDomainByGeolocation(this, mayShowDialog)
}
