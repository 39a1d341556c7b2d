package app.ui4

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.view.onLayoutOnce

/**
 * Determine number of columns dynamically based on [composableItemWidth] and set appropriate [LayoutManager] automatically.
 * @param composableItemWidth How wide the item is, will be used to determine number of columns.
 * @param useStaggeredLayout If true, use a [StaggeredGridLayoutManager], otherwise use [GridLayoutManager].
 * All items will have default spanSize of 1 unless [spanLogic] dictates otherwise.
 * @param onColumnsChanged Callback specifying the number of columns which will be used.
 * @param spanLogic Takes "position" and returns true if item is "composable", false otherwise.
 * "composable" is determined from different types being laid out in the [RecyclerView].
 */
fun RecyclerView.setAdaptiveGridColumns(
    composableItemWidth: Int,
    useStaggeredLayout: Boolean = false,
    onColumnsChanged: ((Int) -> Unit)? = null,
    spanLogic: (Int) -> Boolean
) {
    // Runs after the first layout, so width has been measured.
    onLayoutOnce {
        // Integer division, clamped to at least one column: width 1080 with item width 300 gives
        // 3, width 250 gives 1. composableItemWidth must be positive, since 0 throws
        // ArithmeticException.
        val columns = (this@setAdaptiveGridColumns.width / composableItemWidth)
            .let { if (it < 1) 1 else it }

        // The callback runs before the layout manager is replaced.
        onColumnsChanged?.invoke(columns)

        layoutManager = when {
            // A single column uses a plain list, so useStaggeredLayout and spanLogic have no
            // effect.
            columns < 2 -> LinearLayoutManager(context)
            // spanLogic is not applied here. Staggered items need setFullSpanForItem to span the
            // row.
            useStaggeredLayout -> StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
            else -> GridLayoutManager(context, columns).apply {
                spanSizeLookup = SpanSizeLogic(columns, spanLogic)
            }
        }
    }
}

fun RecyclerView.setAdaptiveGridColumnsFirstOnly(
    composableItemWidth: Int,
    useStaggeredLayout: Boolean = false,
    onColumnsChanged: ((Int) -> Unit)? = null,
    composableFirst: Boolean = false
) {
    setAdaptiveGridColumns(composableItemWidth, useStaggeredLayout, onColumnsChanged) {
        // Only position 0 can span, and only when composableFirst is true.
        composableFirst && it == 0
    }
}

/** Make the staggered item "full span" (i.e. only one per row). */
fun RecyclerView.ViewHolder.setFullSpanForItem(view: View) {
    // Does nothing unless the view already has StaggeredGridLayoutManager.LayoutParams. Assigning
    // them back applies the change.
    view.layoutParams?.let {
        (it as? StaggeredGridLayoutManager.LayoutParams)?.run {
            isFullSpan = true
            view.layoutParams = this
        }
    }
}
