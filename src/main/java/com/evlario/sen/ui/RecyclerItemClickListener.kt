/*
 * Turns single taps on a RecyclerView into item-click callbacks that carry the tapped child and
 * its adapter position. onInterceptTouchEvent feeds each touch event it receives to the
 * GestureDetector and returns false, so the list keeps scrolling and handling its own touches.
 */
package com.evlario.sen.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(
    recyclerView: RecyclerView,
    private val listener: OnItemClickListener?
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(recyclerView: RecyclerView, view: View, position: Int)
    }

    private val gestureDetector: GestureDetector = GestureDetector(
        recyclerView.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val childView = recyclerView.findChildViewUnder(e.x, e.y)
                if (childView != null && listener != null) {
                    // A tap on empty space between items, or a null listener, does nothing.
                    listener.onItemClick(recyclerView, childView, recyclerView.getChildAdapterPosition(childView))
                }
                return super.onSingleTapConfirmed(e)
            }
        }

    )

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

}
