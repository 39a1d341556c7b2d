package app.ui

import android.app.Activity
import r5.n_2

/**
 * Returns the navigation controller of [activity]
 * @param activity the containing Activity
 * @return the navigation controller if [activity] is a [BaseActivity], else null
 */
fun findNavController(activity: Activity?): n_2? =
    when (activity) {
        is BaseActivity -> activity.navController
        else -> null
    }
