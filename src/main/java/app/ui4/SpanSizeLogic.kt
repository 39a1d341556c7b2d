package app.ui4

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Use with [GridLayoutManager.SpanSizeLookup]. Use [spanLogic] to determine which items should be positioned as "full width".
 * All other items will be at default size of "1".
 * Will default to [spanCount], instead of 1, for composing items.
 */
open class SpanSizeLogic(private val spanCount: Int, private val spanLogic: (Int) -> Boolean) : GridLayoutManager.SpanSizeLookup() {
    init {
        // turn on the lookup's index caching
        isSpanIndexCacheEnabled = true
    }

    /**
     * A composable position fills the row: with 3 columns it gets span 3, and every other position
     * gets 1.
     */
    override fun getSpanSize(position: Int): Int = if (spanLogic(position)) spanCount else 1
}
