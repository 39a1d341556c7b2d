/*
 * Activity extensions that read the theme's action bar size in pixels and switch the window's
 * translucent status flag.
 */
package app.ui4

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

import app.ids.primary.PrimaryIds

fun Activity.getActionBarHeight(): Int? {
    val typedValue = TypedValue()
    // Gives null when the theme is null or the attribute does not resolve.
    if (theme?.resolveAttribute(PrimaryIds.actionBarSize, typedValue, true) == true)
        return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    return null
}

/**
 * Set this activity's window translucent status
 *
 * @param on whether to make the window translucent or not
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
fun Activity.setTranslucentStatus(on: Boolean) {
    if (on)
        // Passing the flag as both value and mask changes only that bit and leaves the window's
        // other flags.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
    else
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
}
