package util

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object ResourceUris {

    /**
     * Whether the device's location services are switched on; null when there is no location
     * service at all.
     */
    fun isEnabled(context: Context): Boolean? =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.let { LocationManagerCompat.isLocationEnabled(it) }
}
