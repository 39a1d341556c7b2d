/*
 * Logs power state and network reachability each time a registered broadcast arrives, such as the
 * doze change that NetworkMonitor registers it for. It runs one connectivity check on the
 * receiver's thread, then runs a separate internet status check on an IO coroutine and logs that
 * result later.
 */
package app.network.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.utils.NetworkChecker

class DozeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val checker = NetworkChecker(context)
        val isNetworkAvailable = checker.isOnline()

        val pm = context.getSystemService(PowerManager::class.java)

        Timber.run {
            i("FourierPlayerService deviceidle=%s - %s - %s - %s - %s"
                , pm.isDeviceIdleMode
                ,pm.isPowerSaveMode
                ,pm.isPowerSaveMode
                ,pm.isInteractive
                ,pm.isSustainedPerformanceModeSupported
            )

            i("Doze change detected: internet=%s", isNetworkAvailable)
        }

        // A new scope is created for each broadcast, and nothing cancels it when onReceive
        // returns, so this log line can appear after the receiver has finished.
        CoroutineScope(Dispatchers.IO).launch {

            val status = checker.checkInternetStatus()

            Timber.i("Doze change detected: internet status=%s", status)

        }
    }
}
