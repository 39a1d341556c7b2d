package app.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import r5.t_2
import r5.y_2

@Suppress("TooGenericExceptionCaught")
fun Activity.navigate(directions: t_2, transitioningViewNames: List<Pair<View, String>>? = null, callback: ((List<Pair<View, String>>?) -> Unit)? = null) {
    // Any navigation exception is logged and swallowed, so callers never see a failed navigation.
    try {
        val navOptions: y_2 = y_2.a_2()
            .b(R.animator.fade_in)
            .c(R.animator.fade_out)
            .f(R.animator.fade_out)
            .a()

        // The callback runs before navigation starts and still runs if navigation later fails.
        callback?.invoke(transitioningViewNames)
        val extras = buildExtras(transitioningViewNames)

        // Outside a BaseActivity there is no controller and navigation is silently skipped.
        findNavController(this)?.N(directions.a(), directions.b(), navOptions, extras)
    } catch (error: Exception) {
        l10.a_2.a.e(error, "Error while navigating to %s", directions)
    }
}

fun Fragment.navigate(directions: t_2, transitioningViewNames: List<Pair<View, String>>? = null, callback: ((List<Pair<View, String>>?) -> Unit)? = null) {
    w()?.navigate(directions, transitioningViewNames, callback)
}

/**
 * @param transitioningViewNameList shared element views paired with their transition names
 */
private fun buildExtras(transitioningViewNameList: List<Pair<View, String>>?): t5.e_2.c_2 {
    val builder = t5.e_2.c_2.a_2()

    // A null list yields extras with no shared elements.
    transitioningViewNameList?.forEach { pair ->
        builder.a(pair.first, pair.second)
    }

    return builder.b()
}
