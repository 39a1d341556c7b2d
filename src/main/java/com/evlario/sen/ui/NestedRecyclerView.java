/*
 * A RecyclerView that lets a touch landing during a fling stop the fling instead of starting a new
 * intercepted drag.
 */
package com.evlario.sen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView {

	public NestedRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Read before the super call, which on ACTION_DOWN can move a settling list into the
		// dragging state.
		boolean isSettling = getScrollState() == SCROLL_STATE_SETTLING;
		boolean handled = super.onInterceptTouchEvent(e);

		// a touch during a fling stops the fling instead of being intercepted
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN && isSettling) {
			// Lets ancestors intercept this gesture again.
			getParent().requestDisallowInterceptTouchEvent(false);
			stopScroll();
			return false;
		}
		return handled;
	}
}
