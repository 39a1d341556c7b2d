package geolocation

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import app.flow.SingleResumeContinuation
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Helper class for checking whether geolocation is turned on and asking the user to turn it on.
 * Uses the .gms (Google Mobile Services) location settings API.
 */
class GeolocationOnHelper(val constants: GeolocationConstants) {

    private var resultCallback: SingleResumeContinuation<Boolean>? = null

    fun createLocationRequest(): LocationRequest {
        val request = LocationRequest.create()
        request.setPriority(constants.priority)
        //1 hour
        request.setInterval(60 * 60 * 1000)
        request.setFastestInterval(constants.fastestIntervalMillis)
        request.setMaxWaitTime(constants.maxWaitMillis)
        request.setNumUpdates(4)
        // Also sets the value from maxWaitMillis, which is intervalMillis + 5000, so 35000 ms with
        // the defaults.
        request.setExpirationDuration(constants.maxWaitMillis)
        return request
    }

    /**
     * Will check to see if geolocation is turned on and if it isn't, attempts to turn it on.
     * User will be prompted with a dialog asking them to turn on geo.  The client application will
     * have to handle onActivityResult.
     */
    suspend fun checksEnabledAndTurnsOn(activity: Activity,
                                        shouldTurnOn: Boolean): Boolean
            = withContext(Dispatchers.Main) {
        suspendCoroutine< Boolean> { continuation ->

                if (isLocationEnabled(activity)) {
                    continuation.resume(true)
                } else {
                    // When shouldTurnOn is true the call returns false straight away and shows no
                    // prompt; only false goes on to the settings check.
                    if (shouldTurnOn) {
                        continuation.resume(false)
                    } else {
                        // The continuation is kept so that the settings callbacks or
                        // onActivityResult can resume it later, possibly from a separate call.
                        resultCallback = SingleResumeContinuation(continuation)
                        triggerSettingsCheck(activity)
                    }
                }
            }
    }

    /**
     * @return true if location is enabled and can be retrieved.
     */
    fun isLocationEnabled(context: Context): Boolean {
        var locationEnabled = false
        try {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            val providers = lm?.getProviders(true)
            // Location counts as on only when at least one provider is enabled and the manager
            // also reports location enabled; a missing manager gives false.
            if (providers?.size ?: 0 > 0 && lm?.isLocationEnabled == true) {
                locationEnabled = true
            }
        } catch (ex: Exception) {
            Timber.w(ex, "Cannot check if Geolocation is enabled")
        }
        return locationEnabled
    }

    /**
     * Call this in your onActivityResult() to handle what the user did.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only the resolution request code is handled, so results for other request codes leave a
        // pending callback waiting.
        if (requestCode == constants.resolutionRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                resultCallback?.resumeSuccess(true)
            } else {
                //user declined to turn on gps.  so we won't force it.
                Timber.d("Geo - user did not turn on geo %d", resultCode);
                resultCallback?.resumeSuccess(false)
            }
        }
    }

    private fun triggerSettingsCheck(activity: Activity) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(createLocationRequest())
        builder.setAlwaysShow(true)

        // Now we need to check whether the user has turned on location accuracy
        // mode to a chosen where he/she has to turn on additional setting (high
        // accuracy)
        val result = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())

        // Success means the current settings already satisfy the request, so the caller gets true.
        result.addOnSuccessListener(activity) { resultCallback?.resumeSuccess(true) }

        result.addOnFailureListener(activity) { e ->
            val statusCode = (e as? ApiException)?.statusCode
            when (statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        val rae = e as? ResolvableApiException
                        if (rae != null) {
                            val resolvable = rae as ResolvableApiException
                            // The dialog is only launched here; the user's answer arrives later
                            // through onActivityResult.
                            resolvable.startResolutionForResult(activity, constants.resolutionRequestCode)
                        } else {
                            Timber.i(e, "Geolocation: exception is not resolvable");
                            resultCallback?.resumeSuccess(false)
                        }
                    } catch (sie: Exception) {
                        Timber.d(sie, "Geo - failed to resolve exception");
                        resultCallback?.resumeSuccess(false)
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    Timber.i(e, "Geo - Cannot turn geolocation on automatically");
                    resultCallback?.resumeSuccess(false)
                }

                else -> {
                    //some other kind of error thrown.
                    Timber.i(e, "Geo - a different kind of error");
                    resultCallback?.resumeSuccess(false)
                }
            }
        }
    }

}
