/*
 * Turns the location manager's stream of updates into one result: the first fix received is passed
 * to the callback, and provider or status changes are ignored. A null manager or callback makes
 * that step do nothing.
 */
package geolocation

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.flow.SingleResumeContinuation
import timber.log.Timber

class GeolocationListener(val locationManager: LocationManager?, val callback: SingleResumeContinuation<Location?>?) :
    LocationListener {

    fun stopUpdates() {
        locationManager?.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        Timber.i("Geo got location provider is %s - %s ", location.getProvider(), location)
        // Unregisters before resuming, so later fixes stop arriving and the callback is resumed
        // only once by this listener.
        stopUpdates()
        callback?.resumeSuccess(location)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
