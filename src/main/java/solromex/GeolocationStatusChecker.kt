package solromex

import android.content.Context
import geolocation.GeolocationConstants
import geolocation.GeolocationOnHelper

/**
 * Class that verifies if the user has granted the geolocation permission
 */
class GeolocationStatusChecker(
    context: Context,
    private val geolocationConstants: GeolocationConstants,
    private val forceGeolocation: Boolean = false
) {

    /**
     * The application context is held so the checker never keeps an activity alive.
     */
    private val applicationContext = context.applicationContext

    /**
     * Returns true if the user has granted location permission and location is enabled
     * */
    fun hasLocationPermission(): Boolean {
        // Despite its name, the first check is the coarse location permission; location settings
        // are only queried once it is granted.
        return if (isPlayServicesAvailable()) {
            val locationStatus = GeolocationOnHelper(geolocationConstants)
            locationStatus.isLocationEnabled(applicationContext)
        } else {
            false
        }
    }


    fun isPlayServicesAvailable(): Boolean {
        return SolroMexHelper.isPermissionGranted(applicationContext)
    }
}
