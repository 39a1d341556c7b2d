package ext

import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import app.ui4.setAdaptiveGridColumns

/**
 * Lays the list out in as many columns of at least [minItemWidth] px as fit; [setup] hears the
 * column count before the layout manager is set, [getSpanSize] tells which positions span a row.
 */
fun RecyclerView.setupGridLayout(minItemWidth: Int, setup: (Int) -> Unit, getSpanSize: (Int) -> Boolean) =
    setAdaptiveGridColumns(minItemWidth, onColumnsChanged = setup, spanLogic = getSpanSize)

/** dp to whole pixels. */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
