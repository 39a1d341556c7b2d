/*
 * Runs a location permission flow for a fragment and turns its outcome into a PermissionResult
 * that a suspended caller waits for. checkAndAskPermission checks the persisted permission flag,
 * the two caller flags and whether location services are on. It then either returns at once, or
 * shows a settings dialog or a permission request and suspends, storing its continuation. The
 * dialog buttons, dialog cancel and onRequestPermissionsResult resume that stored continuation.
 * There is only one continuation field, so each new suspension overwrites the previous one.
 */
package solromex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.flow.SingleResumeContinuation
import geolocationui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SolroMexHelper(
    private val enableRequestCode: Int,
    private val permissionLauncher: ActivityResultLauncher<String>?,
    private val fragment: Fragment,
    private val persistence: GeolocationPersistence,
    private val requireFineLocationAccess: Boolean,
) {

    enum class PermissionResult {
        ALLOWED,

        UNCHANGED,

        /**
         * User pressed no, we give up
         */
        ALWAYS_DENIED
    }

    /**
     * Null until the first suspension; until then, the resumeSuccess calls on it do nothing.
     */
    private var continuation: SingleResumeContinuation<PermissionResult>? = null

    /**
     * lifecycleScope cancels the state update below if the fragment is destroyed.
     */
    private val foregroundScope: CoroutineScope
        get() = fragment.lifecycleScope


    /**
     * 1. Ask for permission or redirect the user
     * 2. Switch on location sensors or redirect the user
     */
    suspend fun checkAndAskPermission(
        permissionLauncher: ActivityResultLauncher<String>?,
        pActivityWillHandleLocationPermission: Boolean,
        pRedirectToLocationSettingsEvenWithoutPermission: Boolean
    ): PermissionResult {
        // requireActivity throws if the fragment is not attached.
        val activity = fragment.requireActivity()

        // Permission here comes from persistence, not from a live system check.
        if (!persistence.hasPermissionAccess()) {
            if (!pActivityWillHandleLocationPermission) {
                Timber.i("User does not have permission and wants to select manually, causing REDIRECT")
                redirectUserToSettings(activity)
                // The dialog is shown first and the continuation is stored afterwards; a later
                // button press or cancel resumes it.
                return kotlin.coroutines.suspendCoroutine { currentContinuation ->
                    continuation = SingleResumeContinuation(currentContinuation)
                }
            } else {
                Timber.i("User does not have permission requesting permission")
                // Without a launcher the activity asks, and forwards the answer to onRequestPermissionsResult
                permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                    ?: ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), enableRequestCode)
                // Resumed by onRequestPermissionsResult with ALLOWED or UNCHANGED.
                return kotlin.coroutines.suspendCoroutine { currentContinuation ->
                    continuation = SingleResumeContinuation(currentContinuation)
                }
            }
        } else {
            // Even with permission, this flag sends the user through the settings dialog.
            if (pRedirectToLocationSettingsEvenWithoutPermission) {
                Timber.i("User does not have permission. Cannot request geolocation, redirecting to settings")
                redirectUserToSettings(activity)
                return kotlin.coroutines.suspendCoroutine { currentContinuation ->
                    continuation = SingleResumeContinuation(currentContinuation)
                }
            } else if (!isLocationEnabled(activity)) {
                if (!pActivityWillHandleLocationPermission) {
                    Timber.i("User has permission and wants to select manually, causing UNCHANGED")
                    redirectUserToSettings(activity)
                    return kotlin.coroutines.suspendCoroutine { currentContinuation ->
                        continuation = SingleResumeContinuation(currentContinuation)
                    }
                } else {
                    // The coroutine is not awaited, so UNCHANGED is returned before the state
                    // update finishes.
                    foregroundScope.launch {
                        // Turn off automatic geolocation
                        persistence.updateState(
                            persistence.getCurrentState().copy(
                                isGeoLocationAuto = false
                            )
                        )
                    }
                    return PermissionResult.UNCHANGED
                }
            } else {
                Timber.i("User has permission. Present success callback")
                // Reached only when permission is persisted and location services are enabled.
                return PermissionResult.ALLOWED
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array, as when the request is interrupted, counts as not granted.
        val isGranted = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // requestCode and permissions are not checked, so any forwarded result resumes the pending
        // call.
        continuation?.resumeSuccess(
            if (isGranted) PermissionResult.ALLOWED else PermissionResult.UNCHANGED
        )
    }

    /**
     * A missing location service counts as disabled.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    private fun openAppSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }

    /**
     * Shows a dialog offering to open the settings or to choose the location manually
     */
    private suspend fun redirectUserToSettings(context: Context): Unit = withContext(Dispatchers.Main) {
        // Runs on Main because dialogs need the UI thread, and returns once the dialog is shown,
        // not when it is answered.
        AlertDialog.Builder(context, R.style.GeolocationSettingsDialog)
            .setTitle(R.string.geolocation_settings_title)
            .setMessage(R.string.geolocation_settings_message)
            .setPositiveButton(context.getString(R.string.geolocation_settings_open)
            ) { _, _ ->
                Timber.i("Redirect user to settings screen")
                openAppSettings(context)
                // Resumes right after opening settings, so the caller continues before the user
                // returns from the settings screen.
                continuation?.resumeSuccess(PermissionResult.UNCHANGED)
            }
            .setNegativeButton(context.getString(R.string.geolocation_settings_choose_manually)) { _, _ ->
                Timber.i("User wants to choose location manually")
                continuation?.resumeSuccess(PermissionResult.ALWAYS_DENIED)
            }
            .setOnCancelListener {
                // Dismissing the dialog gives the same result as choosing manually.
                continuation?.resumeSuccess(PermissionResult.ALWAYS_DENIED)
            }.show()
    }

    companion object {
        /**
         * Live system check of the coarse location permission only.
         */
        fun isPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
    }

}
