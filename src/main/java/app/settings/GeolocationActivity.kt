/*
 * Base activity that works out the device's region from its location and reports the outcome to
 * analytics and an EventBus. updateDomainByGeolocation runs the flow in a coroutine on its own
 * Job. It asks for location permission, then for GPS, and awaits a fix on the IO dispatcher.
 * updateDomain then reverse-geocodes the fix into a region state, which is stored, saved and
 * posted as RegionState. Any failure in that chain ends in failedToGetLocation, which records the
 * reason and posts RegionErrorEvent. The progress dialog is shared state: it is shown while
 * waiting for a fix and dismissed when the fix arrives, on failure and on pause, while onDestroy
 * cancels the pending job.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.dao.RegionNormalizer
import app.session.RegionErrorEvent
import app.session.RegionState
import com.lormeria.eratosthenes.feature.geolocation.domain.playserviceslocation.LocationNotAvailableException
import geolocation.GeolocationConstants
import geolocation.GeolocationPositionUseCase
import geolocation.TurnOnGpsUseCase
import solromex.GetPermissionUseCase
import solromex.GeolocationStatusChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import geo.FerdinandPreferences
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.koin.android.ext.android.getKoin
import app.ui2.ProgressBarDialog
import ui.audio.AudioBindingActivity
import util.ResourceUris

/**
 * Base for the app activities that need to handle geolocation
 *
 */
abstract class GeolocationActivity : AudioBindingActivity() {
    /**
     * Owns the coroutine started by updateDomainByGeolocation; onDestroy cancels it.
     */
    private var domainJob: Job? = null
    /**
     * The progress dialog currently shown, or null when there is none; onPause clears it.
     */
    private var progressDialog: ProgressBarDialog? = null

    /**
     * Each dependency is resolved from Koin on first use, so nothing is looked up until the
     * activity actually needs it.
     */
    private val domainUpdater by lazy { getKoin().get<SubRegionResolver>() }
    private val locationConfig by lazy { getKoin().get<GeolocationConstants>() }
    private val locationFetcher by lazy { getKoin().get<GeolocationPositionUseCase>() }
    private val locationProvider by lazy { getKoin().get<TurnOnGpsUseCase>() }
    private val permissionHandler by lazy { getKoin().get<GeolocationStatusChecker>() }
    private val permissions by lazy { getKoin().get<GetPermissionUseCase>() }
    private val preferences by lazy { getKoin().get<AnalyticsManager>() }
    private val viewModel by lazy { getKoin().get<FerdinandPreferences>() }

    /**
     * Fetches the geographic location of the device.
     * Shows progress while retrieving the geolocation, unless [forced].
     * @return a [Location] if obtained
     */
    suspend fun getGeolocationFix(forced: Boolean): Location {
        // show the progress dialog
        if (!forced) withContext(Dispatchers.Main) { displayProgressBar() }
        // Suspends until the position use case returns a fix or throws; a throw reaches the caller
        // unchanged.
        return withContext(Dispatchers.IO) {
            locationFetcher.getGeolocationFix()
        }
    }

    private fun displayProgressBar() {
        // Dismissing the old dialog first keeps at most one progress dialog on screen.
        progressDialog?.dismiss()
        // The timeout is 10% longer than the configured maximum wait, so the fetcher gets its full
        // window before the dialog reports failure. For example, 10000 ms gives 11000 ms.
        val waitTime = (locationConfig.maxWaitMillis * 1.1).toLong()
        progressDialog = ProgressBarDialog(waitTime) {
            // When the dialog times out, the failure is reported through lifecycleScope, so the
            // report is tied to this activity's lifecycle.
            lifecycleScope.launch {
                failedToGetLocation("Last/Slow fix geolocation timeout")
            }
        }
        // If the dialog fails to show, the error is only logged, and the fix request goes on
        // without a dialog.
        try {
            progressDialog?.show(supportFragmentManager, "Geolocation Obtain Data")
        } catch (t: Throwable) {
            Timber.d("While displaying progress dialog for geolocation (1)")
        }
    }

    /**
     * Report any error while getting the location to the analytics
     * user properties and post a region error event
     * @param reason descriptive text about the failure
     * @param throwable the exception that was thrown, if any
     */
    fun failedToGetLocation(reason: String, throwable: Throwable? = null) {
        // The whole report is guarded, so errors from logging, analytics or the event bus never
        // reach callers such as the catch block in updateDomainByGeolocation.
        try {
            // Without a throwable, a new Exception carrying the reason is logged, so the entry
            // still has a stack trace.
            Timber.e(throwable ?: Exception(reason), "Geo - Cannot get location %s", reason)
            val time = DateTime.now().toString()
            preferences.setUserProperty(locationConfig.statusKey, "failed: $reason at $time")
            preferences.setGeoProvider("failure: $reason")
            EventBus.getDefault().post(RegionErrorEvent())
        } catch (ex: Exception) {
            Timber.e(ex, "While getting details for 'failed to get location'")
        }
    }

    /**
     * Indicates if the current location is permitted and enabled.
     * The value is also sent as a user property.
     */
    fun isSolroMexAndEnabled(): Boolean {
        // Every call records the result as a user property as well as returning it.
        val hasLocation = permissionHandler.hasLocationPermission()
        preferences.setUserProperty("geo_permission_and_enabled", hasLocation.toString())
        return hasLocation
    }

    /**
     * Sends common Analytics user properties
     */
    private fun sendAnalyticsUserProperties() {
        // The work is launched on lifecycleScope, so it is cancelled together with the activity.
        this.lifecycleScope.launch(Dispatchers.Main) {
            val region = viewModel.getCurrentState()
            preferences.setRegionProperty(region)
            val isDeviceReady = ResourceUris.isEnabled(this@GeolocationActivity)
            // The nullable result is compared with true, so a null counts as not ready.
            if (isDeviceReady == true) {
                preferences.setScreenSizeProperties(resources)
            }
        }
    }

    private suspend fun updateDomain(location: Location) {
        // The fix has already arrived at this point, so the waiting dialog is closed before
        // geocoding starts.
        stopLocationUpdates()
        try {
            // Convert geocoordinates to Region
            var newState = domainUpdater.getDomainFromLocation(location)
            // When no region matches the coordinates, the current state is kept, but it is marked
            // as set automatically.
            if (newState == null) {
                val recentState = viewModel.getCurrentState()
                newState = recentState.copy(isGeoLocationAuto = true)
            }
            viewModel.updateState(newState)
            viewModel.saveLocation(location)
            preferences.setRegionProperty(newState)
            EventBus.getDefault().post(RegionState(newState))
            // Joins the lowercased state name and the sub-region id with a space.
            val name = "${RegionNormalizer.getLowercaseName(newState.state)} ${newState.subRegionId}"
            preferences.setUserProperty(locationConfig.statusKey, name)
            preferences.setUserProperty("geo_last_successful", DateTime.now().toString())
            // A location with no provider is recorded as an empty string.
            val locProvider = location.provider ?: ""
            preferences.setGeoProvider(locProvider)
        } catch (ex: Exception) {
            throw LocationNotAvailableException("Reverse geocoding failed", ex)
        }
    }

    /**
     * Retrieve the Region associated with the device's current
     * location.
     * Current location is obtained via GPS - All this is done
     * asynchronously.
     * @param mayShowDialog forwarded to the permission and GPS requests;
     *  the progress dialog is only shown while waiting when it is false
     */
    @SuppressLint("MissingPermission")
    fun updateDomainByGeolocation(fragment: Fragment, mayShowDialog: Boolean) {
        // Each call replaces the stored Job, so onDestroy cancels only the most recent request.
        domainJob = Job()
        CoroutineScope(domainJob!!).launch {
            // Suspends until the permission answer arrives; onRequestPermissionsResult forwards
            // that answer to this use case.
            val hasPermission = permissions.getPermission(
                null,
                fragment,
                mayShowDialog,
                false
            )
            Timber.i("Geo - location permission is %s", hasPermission)
            try {
                if (hasPermission) {
                    val hasGps = locationProvider.turnOnGps(this@GeolocationActivity, mayShowDialog)
                    // If GPS is refused, the flow just ends: no fix is requested and no failure is
                    // reported.
                    if (hasGps) {
                        val location = getGeolocationFix(mayShowDialog)
                        updateDomain(location)
                    }
                } else {
                    // Without permission, automatic geolocation is switched off in the stored
                    // state. This runs on the main dispatcher in its own scope, outside domainJob.
                    CoroutineScope(Dispatchers.Main).launch {
                        val current = viewModel.getCurrentState()
                        val disabled = current.copy(isGeoLocationAuto = false)
                        viewModel.updateState(disabled)
                    }
                }
            } catch (ex: Exception) {
                // The dialog is closed first, then the failure is reported. After that, the status
                // key is written again with the exception text.
                stopLocationUpdates()
                failedToGetLocation(ex.toString())
                preferences.setUserProperty(locationConfig.statusKey, "location failed: $ex")
            }
        }
    }

    private fun stopLocationUpdates() {
        progressDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Passes the codes to the GPS use case so a turnOnGps request waiting on the enable prompt
        // can finish.
        locationProvider.notifyGpsResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Exceptions from super.onCreate or from the analytics launch are logged and not rethrown.
        try {
            super.onCreate(savedInstanceState)
            sendAnalyticsUserProperties()
        } catch (ex: Fragment.InstantiationException){
            Timber.e(ex, "while executing onCreate() GeolocationActivity")
        } catch (ex: RuntimeException) {
            Timber.e(ex, "while executing onCreate() GeolocationActivity")
        }
        catch (ex: Exception) {
            Timber.e(ex, "Error executing onCreate() GeolocationActivity")
        }
    }

    override fun onDestroy() {
        // Cancels the suspended location flow, and its next suspension point aborts it; clearing
        // the field drops the reference to the finished job.
        domainJob?.cancel()
        domainJob = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Setting the field to null means displayProgressBar builds a new dialog next time instead
        // of reusing this one.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Launchers registered for a result (the talk screen's microphone, notifications) get theirs
        // through super; the permission use case resumes the suspended geolocation request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
