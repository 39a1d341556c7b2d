package app.ui

import android.app.Activity
import androidx.navigation.NavController

/**
 * Returns the navigation controller of [activity]
 * @param activity the containing Activity
 * @return the navigation controller if [activity] is a [BaseActivity], else null
 */
fun findNavController(activity: Activity?): NavController? =
    when (activity) {
        is BaseActivity -> activity.navController
        else -> null
    }
