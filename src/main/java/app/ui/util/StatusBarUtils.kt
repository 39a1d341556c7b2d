/*
 * Shows or hides an activity's status bar through the compat insets controller of its window.
 */
package app.ui.util

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object StatusBarUtils {
    /** Hides or shows the activity's status bar. */
    fun setStatusBarHidden(activity: Activity, hidden: Boolean) {
        // The controller is fetched on each call from the activity's current window and decor
        // view.
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (hidden) {
            controller.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars())
        }
    }
}
