/*
 * Splits item spacing into half offsets on both sides of each inner gap, leaving the first item's
 * left edge and the last item's right edge flush.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui4.DimensionUtils

class EdgeSpacingDecoration(
    @DimenRes spacingRes: Int
) : RecyclerView.ItemDecoration() {
    val spacing: Int = DimensionUtils.dimenToPx(spacingRes)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        val isLastVisible = position == itemCount - 1

        // Neighbours each add spacing / 2, so 16 px spacing gives an 8 + 8 gap; an odd value loses
        // one pixel to integer division.
        outRect.left = if (position == 0) 0 else spacing / 2
        outRect.right = if (isLastVisible) 0 else spacing / 2
    }
}
