/*
 * Draws each divider across the list's width inside its left and right padding, just under a row's
 * bottom margin; the base class's own drawing is not called.
 */
package list.decoration

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    // draws a divider below every child except the last one
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = drawable
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // With zero or one child this range is empty, so nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // A null drawable gives zero height, and the null-checked calls below draw nothing.
            val bottom = top + (drawable?.intrinsicHeight ?: 0)

            drawable?.setBounds(left, top, right, bottom)
            drawable?.draw(canvas)
        }
    }

}
