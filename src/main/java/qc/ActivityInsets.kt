package qc

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets an activity reports.
 */
object ActivityInsets {
    /** Height of the status bar in px, or null while the window reports no insets. */
    fun statusBarHeight(activity: Activity): Int? =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
}
