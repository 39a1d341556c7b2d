package solromex

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import geolocation.GeolocationConstants
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Shared UseCase for obtaining location permissions
 *
 * @param geolocationConstants is used because user has to explicitly enable their location settings,
 *                             therefore the enable request code
 * @param geolocationPersistenceUseCase is the persistence layer for the location
 * @param requireFineLocationAccess if true, the fine location permission is required
 */
class GetPermissionUseCase(
    private val geolocationConstants: GeolocationConstants,
    private val geolocationPersistenceUseCase: GeolocationPersistence,
    private val requireFineLocationAccess: Boolean = false
) {

    /**
     * Replaced on every request so permission results reach the helper of the latest request.
     */
    private var helper: SolroMexHelper? = null
    private val mutex = Mutex()

    @Suppress("NestedBlockDepth")
    suspend fun getPermission(
        permissionLauncher: ActivityResultLauncher<String>?,
        fragment: Fragment,
        pActivityWillHandleLocationPermission: Boolean,
        pRedirectToLocationSettingsEvenWithoutPermission: Boolean
    ): Boolean {
        Timber.i("Start geo permission - requireFineLocationAccess: $requireFineLocationAccess")
        // The mutex makes concurrent requests queue, so one helper's continuation is never
        // overwritten by another request.
        mutex.withLock {
            helper = createHelper(fragment, permissionLauncher)
            val response = helper?.checkAndAskPermission(
                permissionLauncher,
                pActivityWillHandleLocationPermission,
                pRedirectToLocationSettingsEvenWithoutPermission
            )
            Timber.i("Waiting for result is over %s", response)

            // Only ALLOWED counts as success; UNCHANGED, ALWAYS_DENIED and a null response all
            // return false.
            return response == SolroMexHelper.PermissionResult.ALLOWED
        }
    }

    private fun createHelper(
        fragment: Fragment,
        permissionLauncher: ActivityResultLauncher<String>?
    ) = SolroMexHelper(
        geolocationConstants.enableRequestCode,
        permissionLauncher,
        fragment,
        geolocationPersistenceUseCase,
        requireFineLocationAccess
    )

    /**
     * Must be forwarded from the host's permission callback, or a request waiting on the system
     * prompt never resumes.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        helper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
