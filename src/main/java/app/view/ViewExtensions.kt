/*
 * Runs a block once, after the view's next global layout.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver

inline fun View.onLayoutOnce(crossinline block: () -> Unit) {
    object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            block.invoke()
            // The listener removes itself after the block runs, so later layouts do not run the
            // block again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }.also(viewTreeObserver::addOnGlobalLayoutListener)
}
