/*
 * Navigation helpers that move between destinations with fade animations and optional
 * shared-element transitions. Fragment.navigate forwards to Activity.navigate. That function hands
 * the shared-element pairs to the caller's callback, turns them into navigator extras through
 * buildExtras and navigates through the hosting BaseActivity's controller.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
fun Activity.navigate(directions: NavDirections, transitioningViewNames: List<Pair<View, String>>? = null, callback: ((List<Pair<View, String>>?) -> Unit)? = null) {
    try {
        val navOptions: NavOptions = NavOptions.Builder()
            .setEnterAnim(R.animator.fade_in)
            .setExitAnim(R.animator.fade_out)
            .setPopEnterAnim(R.animator.fade_in)
            .setPopExitAnim(R.animator.fade_out)
            .build()

        callback?.invoke(transitioningViewNames)
        val extras = buildExtras(transitioningViewNames)

        // Does nothing when the activity is not a BaseActivity or when its controller is null.
        findNavController(this)?.navigate(directions.actionId, directions.arguments, navOptions, extras)
    } catch (error: Exception) {
        // Failures are logged and swallowed, so callers never see a navigation exception.
        Timber.e(error, "Error while navigating to %s", directions)
    }
}

fun Fragment.navigate(directions: NavDirections, transitioningViewNames: List<Pair<View, String>>? = null, callback: ((List<Pair<View, String>>?) -> Unit)? = null) {
    // With no activity, as when the fragment is detached, no navigation happens.
    activity?.navigate(directions, transitioningViewNames, callback)
}

/**
 * @param transitioningViewNameList shared element views paired with their transition names
 */
private fun buildExtras(transitioningViewNameList: List<Pair<View, String>>?): FragmentNavigator.Extras {
    val builder = FragmentNavigator.Extras.Builder()

    // A null list yields empty extras.
    transitioningViewNameList?.forEach { pair ->
        builder.addSharedElement(pair.first, pair.second)
    }

    return builder.build()
}
