/*
 * Finds the device's location by trying, in order, the Play services last known location, a fresh
 * fix from every enabled platform provider, the persisted location and finally a placeholder at
 * latitude and longitude zero. Fresh results from the first two steps are saved through the
 * persistence dependency, so a later call can fall back to them. All work runs on the IO
 * dispatcher, and the provider path relies on a delayed cleanup coroutine so the suspended call is
 * resumed even when no provider answers.
 */
package geolocation

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.flow.SingleResumeContinuation
import solromex.GeolocationPersistence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber
import com.google.android.gms.location.FusedLocationProviderClient
import com.lormeria.eratosthenes.feature.geolocation.domain.playserviceslocation.LocationNotAvailableException

open class GeolocationPositionUseCase(
    context : Context,
    private val geolocationConstants : GeolocationConstants,
    private val geolocationPersistenceUseCase: GeolocationPersistence,
    private val fusedLocationClient: FusedLocationProviderClient
) {
    private val appContext = context.applicationContext

    /**
     * Use this one as a #1 priority to retrieve geolocation
     */
    suspend fun getGeolocationFix() = withContext(Dispatchers.IO) {
        // Only LocationNotAvailableException is caught here, so any other exception from the Play
        // services step propagates to the caller.
        var response = try {
            this@GeolocationPositionUseCase.fetchFastLocation()
        } catch (ex: LocationNotAvailableException) {
            // Play services gave no answer (missing, failed or cancelled): the providers are asked
            Timber.w(ex, "Geo - no fast location")
            null
        }
        // A null here covers both a failure and a successful answer that carried no location.
        if (response == null) {
            response = this@GeolocationPositionUseCase.fetchNewData()
        }
        // A saved location is not saved again; only the two fresh sources are persisted.
        if (response != null) {
            persistLocation(response)
        } else {
            response = fetchSavedLocation()
        }
        response ?: this@GeolocationPositionUseCase.createFakeLocation()
    }

    /**
     * Use this one first to retrieve geolocation, is is quite fast !
     */
    private suspend fun fetchFastLocation() : Location? = suspendCoroutine {

        val listener = SingleResumeContinuation(it)
        Timber.i("Geo - asked for fast location update")

        // The failure, cancel and success callbacks all resume through the same wrapper; the
        // complete callback only logs.
        fusedLocationClient.lastLocation.also {
            it.addOnCanceledListener {
                Timber.i("Geo Cancel")

                listener.resumeRaw(
                    Result.failure(
                        LocationNotAvailableException("lastLocation cancel")
                    )
                )
            }
            it.addOnCompleteListener {
                Timber.i("Geo complete")
            }
            it.addOnFailureListener { ex ->
                Timber.i(ex, "Geo fail")

                listener.resumeRaw(
                    Result.failure(
                        LocationNotAvailableException("lastLocation fail", ex)
                    )
                )
            }
            it.addOnSuccessListener { location : Location? ->
                if (location != null) {
                    Timber.i("Geo success")
                    listener.resumeSuccess(location)
                } else {
                    Timber.i("Geo fast success but location is null ")
                    // A null result resumes successfully rather than failing, so the caller moves
                    // on to the provider path without a warning.
                    listener.resumeRaw(
                        Result.Companion.success(null)
                    )
                }
            }
        }

    }

    /**
     * Use this one if geolocation could not be retrieved with the other methods
     */
    private suspend fun fetchSavedLocation() : Location? {
        Timber.i("Geo - asked for shared preferences update")

        return geolocationPersistenceUseCase.getLastLocation()
    }

    /**
     * Use this one as a last resort for requesting geolocation
     */
    private suspend fun fetchNewData() : Location? {

        return try {

            // The suspendCoroutine inside does not react to cancellation, so this timeout takes
            // effect only once something resumes that call. With intervalMillis 5000, the timeout
            // is due at 5000 ms, but the cleanup timer resumes the call at 6000 ms, after which
            // the timeout exception is caught below.
            withTimeout(
                timeMillis = geolocationConstants.intervalMillis
            ) {
                this@GeolocationPositionUseCase.fetchNewDataUnsafe()
            }

        } catch (ex : Exception) {

            Timber.e(ex, "While getting geolocation with most reliable method")
            null
        }
    }

    private suspend fun fetchNewDataUnsafe() : Location? {

        Timber.i("Geo - asked for new data update")

        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        var fetchNewDataListener : SingleResumeContinuation<Location?>? = null
        var locationListener: LocationListener? = null

        /**
         * Stalemate avoidance :
         * if no provider delivers a location, the call would never resume.
         *
         * Using this timeout to be sure we at least resolve the call
         * with null if stalemate occurs
         */
        CoroutineScope(Dispatchers.Default).launch {

            // The extra second keeps this timer later than the outer withTimeout.
            delay(
                timeMillis = geolocationConstants.intervalMillis + 1_000
            )

            fetchNewDataListener?.resumeSuccess(null)
            // Unregisters the shared listener from every provider it was registered with.
            locationListener?.let {
                locationManager?.removeUpdates(it)
            }
        }

        return suspendCoroutine {

            val listener = SingleResumeContinuation(it)
            fetchNewDataListener = listener
            locationListener = GeolocationListener(
                locationManager = locationManager,
                callback = listener
            )

            // Only enabled providers are asked, each with zero minimum time and distance, and
            // callbacks arrive on the main looper. If the LocationManager is missing or no
            // provider is enabled, nothing is registered and only the cleanup timer resumes the
            // call, with null.
            locationManager?.getProviders(true)?.map { provider ->

                Timber.i("Geo request update for provider %s", provider)
                locationListener?.let { updateListener ->
                    locationManager.requestLocationUpdates(
                        provider, 0, 0f, updateListener, Looper.getMainLooper()
                    )
                }
            }
        }
    }

    private fun createFakeLocation() : Location {

        Timber.i("Geo - asked for fake location update")
        // The provider string lets callers tell this placeholder apart from a real fix.
        return Location("TotallyFake").apply {
            latitude = 0.toDouble()
            longitude = 0.toDouble()
        }
    }

    /**
     * Open so a subclass can replace how fresh locations are stored.
     */
    open suspend fun persistLocation(location : Location) {
        geolocationPersistenceUseCase.saveLocation(location)
    }

}
