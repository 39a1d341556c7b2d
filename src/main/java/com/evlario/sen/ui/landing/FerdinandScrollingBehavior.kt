/*
 * Pads a CoordinatorLayout scrolling child so its content clears a bottom bar. Besides the app-bar
 * dependencies handled by the parent behavior, it depends on a visible BottomBarView whose own
 * behavior is not HideBottomViewOnScrollBehavior. layoutDependsOn and onDependentViewChanged
 * record that bar's height in bottomInset, and onLayoutChild applies it as bottom padding.
 */
package com.evlario.sen.ui.landing

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lormeria.hall.bottombar.BottomBarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class FerdinandScrollingBehavior : AppBarLayout.ScrollingViewBehavior {

    /**
     * Holds the last recorded dependency height, or 0 after a dependency is found gone or not
     * depended on.
     */
    var bottomInset: Int = 0
        private set

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val visible = if (dependency.visibility == View.GONE) {
            false
        } else if (dependency is BottomBarView) {
            val params = dependency.getCoordinatorParams()
            if (params != null && !params.hasHideBottomBehavior()) {
                true
            } else {
                super.layoutDependsOn(parent, child, dependency)
            }
        } else {
            super.layoutDependsOn(parent, child, dependency)
        }

        // Any BottomBarView, including one with hide-on-scroll behavior, lands here, so a rejected
        // bar resets the inset to 0 instead of keeping a stale height.
        if (visible || dependency.visibility == View.GONE || dependency is BottomBarView) {
            updateBottomInset(dependency, visible)
        }
        return visible
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        super.onDependentViewChanged(parent, child, dependency)
        // Re-reads the height on every move or resize of the dependency, so a bar that grows to
        // 120 pixels gives 120 pixels of padding.
        updateBottomInset(dependency, true)
        return true
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, child, layoutDirection)
        // Only the bottom padding changes; left, top and right keep their current values.
        child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, bottomInset)
        return handled
    }

    fun CoordinatorLayout.LayoutParams.hasHideBottomBehavior(): Boolean {
        return behavior is HideBottomViewOnScrollBehavior<*>
    }

    fun View.getCoordinatorParams(): CoordinatorLayout.LayoutParams? {
        val p = layoutParams
        return if (p != null && p is CoordinatorLayout.LayoutParams) p else null
    }

    // A hidden dependency clears the inset; a visible one with bottom gravity sets it to its height.
    fun updateBottomInset(dependency: View, visible: Boolean) {
        // Views without CoordinatorLayout params leave the inset unchanged.
        val params = dependency.getCoordinatorParams() ?: return

        val isAnchoredBottom = (params.gravity and Gravity.BOTTOM) != 0
        (if (!visible) 0 else if (isAnchoredBottom) dependency.height else null)?.let { inset ->
            bottomInset = inset
        }
    }
}
