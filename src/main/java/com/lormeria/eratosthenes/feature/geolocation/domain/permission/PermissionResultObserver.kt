package com.lormeria.eratosthenes.feature.geolocation.domain.permission

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import solromex.PermissionResultDelegate
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Ties a permission launcher's lifetime to a lifecycle. The launcher is created in f and cleared
 * in v.
 */
class PermissionResultObserver(private val delegate: PermissionResultDelegate) : DefaultLifecycleObserver {

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        // register the permission launcher on the delegate's fragment
        val fragment = delegate.fragment
        // The launcher is registered on the delegate's fragment, not on the observed owner. The
        // result is routed to onPermissionResult.
        delegate.permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            onPermissionResult(delegate, fragment, isGranted)
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // release the launcher
        delegate.permissionLauncher = null
    }

    companion object {

        /**
         * Calls a method based on what permissions a user accepts and how many times they were prompted
         *
         * @param delegate
         * @param fragment
         * @param isGranted
         */
        fun onPermissionResult(
            delegate: PermissionResultDelegate,
            fragment: Fragment,
            isGranted: Boolean
        ) {
            // Which method to call when result is accepted or not
            when {
                // The branches are checked in order, so a grant wins even when a rationale would
                // also apply.
                isGranted -> { // Permission granted
                    delegate.onGranted(delegate.permission)
                }
                // A refusal where the rationale is still allowed means the user can be asked
                // again.
                fragment.shouldShowRequestPermissionRationale(delegate.permission) -> { // Permission denied, rationale should be shown
                    delegate.onShowRationale(delegate.permission)
                }
                // A refusal with no rationale allowed means further prompts will not be shown, so
                // it is reported as denied.
                !fragment.shouldShowRequestPermissionRationale(delegate.permission) -> {
                    delegate.onDenied(delegate.permission)
                }
                else -> {
                    delegate.onDenied(delegate.permission)
                }
            }
        }
    }
}
