/*
 * Builds a vertical RecyclerView divider whose default drawable is inset on the left and right.
 */
package app.podcast.ui4

import android.content.Context
import android.graphics.drawable.InsetDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui4.DimensionUtils

object InsetDividerFactory {
    fun createDividerDecoration(context: Context): DividerItemDecoration {
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        val dividerDrawable = dividerItemDecoration.drawable
        // One DimensionUtils.dpToPx(16) value serves both sides, and the top and bottom insets
        // stay 0, so the divider's height is unchanged.
        val insetLeft = DimensionUtils.dpToPx(16)
        val insetRight = insetLeft
        dividerItemDecoration.setDrawable(
            InsetDrawable(
                dividerDrawable, insetLeft, 0, insetRight, 0
            )
        )
        return dividerItemDecoration
    }
}
