package views

import android.view.View
import app.extensions.hide as hideView
import app.extensions.show as showView

fun View.hide() = hideView()

/** Shows the view, animated as [app.extensions.show] when [animate], at once otherwise. */
fun View.show(animate: Boolean) {
    if (animate) showView() else visibility = View.VISIBLE
}

/** The visibility of the location warning after a tap on its switch: kept only when [keepVisible]. */
fun onAutoLocationClick(keepVisible: Boolean): Int = if (keepVisible) View.VISIBLE else View.GONE
