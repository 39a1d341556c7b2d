/*
 * Property delegate that registers a permission request with the fragment the first time it is
 * read, then returns the same launcher on every later read. The result callback sends the
 * permission key to one of three handlers: granted, permanently denied when no rationale should be
 * shown after a denial, or rationale otherwise. Because registerForActivityResult must be called
 * before the fragment is started, the property has to be read first during fragment setup.
 */
package solromex

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A permission delegate that we can easily use to get permission launcher ready to be used
 * in any fragment.
 */
public class PermissionLauncherDelegate<R : ActivityResultLauncher<String>>(
    private val fragment: Fragment,
    private val permissionKey: String,
    private val onGranted: (String) -> Unit,
    private val onPermanentlyDenied: (String) -> Unit,
    private val onRationale: (String) -> Unit
) : ReadOnlyProperty<Fragment, R> {
    /**
     * Cached so the fragment registers only once per delegate.
     */
    private lateinit var launcher: R

    /**
     * registerForActivityResult returns ActivityResultLauncher<String>, which is cast to the
     * caller's R.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): R {
        if (::launcher.isInitialized.not()) {
            launcher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                getCallbackContract()
            ) as R
        }
        return launcher
    }


    private fun getCallbackContract(): ActivityResultCallback<Boolean> {
        return ActivityResultCallback { isGranted: Boolean ->
            when {
                isGranted -> onGranted(permissionKey)
                // After a denial, a false rationale flag means the system will not show the dialog
                // again.
                !fragment.shouldShowRequestPermissionRationale(permissionKey) ->
                    // "Never ask again" was checked or the permission was denied twice
                    onPermanentlyDenied(permissionKey)
                else -> onRationale(permissionKey)
            }
        }
    }
}
