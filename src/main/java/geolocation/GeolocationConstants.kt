package geolocation

import android.Manifest
import com.google.android.gms.location.LocationRequest

open class GeolocationConstants {

    open val fastestIntervalMillis : Long = 5000
    open val intervalMillis : Long = 30000
    /**
     * With the defaults this is 30000 + 5000 = 35000 ms. An override of intervalMillis may not yet
     * be set when this initializer runs.
     */
    open val maxWaitMillis : Long = intervalMillis + 5000
    open val priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    open val statusKey: String = "geo_status" //Shared prefs key for We've already asked about geo, shouldn't pester user.

    /**
     * Request codes are compared in onActivityResult, so each must differ from the others the
     * activity uses.
     */
    open val enableRequestCode = 12001 //This would be ours
    open val resolutionRequestCode = 12002 //this would be from google
    open val readPhoneStatePermission = Manifest.permission.READ_PHONE_STATE
    open val permissionRequestCode = 13001
}
