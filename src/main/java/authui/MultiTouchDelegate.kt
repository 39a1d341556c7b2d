package authui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * The base Rect stays empty; events are dispatched only to the added delegates.
 */
class MultiTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    private val touchDelegates: MutableList<TouchDelegate>

    init {
        this.touchDelegates = ArrayList()
    }

    /**
     * Adds another TouchDelegate
     */
    fun addDelegate(delegate: TouchDelegate) {
        touchDelegates.add(delegate)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        var res = false
        for (delegate in touchDelegates) {
            // Restore the original coordinates before each delegate, since a delegate may move the
            // event into its own view's frame.
            event.setLocation(x, y)
            /**

             * Important! We use an accumulator for the result
             * because we don't wanna short circuit the || in case
             * one of the delegates takes action but another one has to
             * be notified of the event too.

             *
             */
            res = delegate.onTouchEvent(event) || res
        }
        return res
    }
}
