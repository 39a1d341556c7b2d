package authui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * One touch delegate for an anchor view that hands every touch to each delegate added to it, so
 * several small views around the anchor can all have widened hit areas.
 */
class TouchDelegateComposite(view: View) : TouchDelegate(Rect(), view) {

    private val delegates = mutableListOf<TouchDelegate>()

    fun add(delegate: TouchDelegate) {
        delegates += delegate
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        var handled = false
        for (delegate in delegates) {
            // Each delegate moves the event into its own view's coordinates, so it is reset first.
            event.setLocation(x, y)
            handled = delegate.onTouchEvent(event) || handled
        }
        return handled
    }
}
