package solromex

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * What PermissionResultObserver needs from the screen asking for [permission]: where to register
 * the launcher and what to do with the answer.
 */
interface PermissionResultDelegate {
    val fragment: Fragment
    val permission: String
    var permissionLauncher: ActivityResultLauncher<String>?

    fun onGranted(permission: String)
    fun onShowRationale(permission: String)
    fun onDenied(permission: String)
}
