/*
 * Offsets grid cells so that inner columns share the spacing in halves, outer columns stay flush,
 * the first row gets topSpacing and every cell gets bottomSpacing.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GridSpacingDecoration(
    private val spacing: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The column comes from the adapter position, so with spanCount 3, position 4 lands in
        // column 1; this holds only while each item takes one span.
        val column = position % spanCount

        outRect.bottom = bottomSpacing
        outRect.left = if (column == 0) 0 else spacing / 2
        outRect.right = if (column == spanCount - 1) 0 else spacing / 2

        if (position < spanCount) {
            outRect.top = topSpacing
        } else {
            outRect.top = 0
        }
    }
}
