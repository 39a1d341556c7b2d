/*
 * Chooses the `ISiemensWifiManager` implementation to match the running SDK level. The companion
 * holds one shared `PermissionsHelper`, which must be set with `setPermissionsHelperSingleton`
 * before `getManager` is called. Only the Q variant receives that helper.
 */
package com.lormeria.siemens.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.lormeria.siemens.wifi.permissions.PermissionsHelper

class SiemensWifiManagerFactory {

    companion object {
        /**
         * Shared by every factory instance, and reading it before it is set throws.
         */
        private lateinit var permissionsHelper: PermissionsHelper

        fun setPermissionsHelperSingleton(permissionsHelper: PermissionsHelper) {
            this.permissionsHelper = permissionsHelper
        }
    }

    @SuppressLint("MissingPermission")
    fun getManager(context: Context): ISiemensWifiManager {
        // making sure the permissions helper has been set
        assert(permissionsHelper != null)

        // Checks run from the highest level down, so API 30 matches Q first, APIs 28–29 get Pie,
        // 23–27 get Marshmallow and anything lower gets Lollipop.
        val siemensWifiManager: ISiemensWifiManager = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> AndroidQuinceTartSiemensWifiManager(context, permissionsHelper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> AndroidPieSiemensWifiManager(context)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> AndroidMarshmallowSiemensWifiManager(context)
            else -> AndroidLollipopSiemensWifiManager(context)
        }

        timber.log.Timber.d("SiemensWifiManager (sdk %s) picked class %s", Build.VERSION.SDK_INT, siemensWifiManager.javaClass.canonicalName)

        // `release` runs after every manager is built, whichever class was picked.
        permissionsHelper.release()
        return siemensWifiManager
    }
}
