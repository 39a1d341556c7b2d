package app.playback3

import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import androidx.core.content.ContextCompat

/**
 * Follows whether the phone plays in the car (car UI mode, as Android Auto sets it) while the
 * media service runs: the callback hears onPause2 when the car mode starts (or is on already)
 * and onStop2 when it ends.
 */
class NowPlayingHelper(context: Context) {

    interface Callback {
        fun onPause2()
        fun onStop2()
    }

    private val context = context.applicationContext
    private var receiver: BroadcastReceiver? = null

    /** Starts following the car mode for [callback]. */
    fun onStop(callback: Callback) {
        onPause()
        val carMode = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)
            ?.currentModeType == Configuration.UI_MODE_TYPE_CAR
        if (carMode) callback.onPause2()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == UiModeManager.ACTION_ENTER_CAR_MODE) callback.onPause2() else callback.onStop2()
            }
        }.also {
            val filter = IntentFilter(UiModeManager.ACTION_ENTER_CAR_MODE).apply { addAction(UiModeManager.ACTION_EXIT_CAR_MODE) }
            ContextCompat.registerReceiver(context, it, filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    /** Stops following the car mode. */
    fun onPause() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }
}
