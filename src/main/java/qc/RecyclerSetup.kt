package qc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a list up as a vertical list.
 */
object RecyclerSetup {
    /**
     * [extraLayoutSpace] px beyond the screen are laid out ahead; with [paginate], [onLoadMore]
     * hears each time the list is scrolled to its end.
     */
    fun setup(
        recyclerView: RecyclerView,
        extraLayoutSpace: Int,
        hasFixedSize: Boolean,
        onLoadMore: (() -> Unit)?,
        paginate: Boolean,
    ) {
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context) {
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, space: IntArray) {
                space[0] = extraLayoutSpace
                space[1] = extraLayoutSpace
            }
        }
        recyclerView.setHasFixedSize(hasFixedSize)
        if (paginate && onLoadMore != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    if (!view.canScrollVertically(1)) onLoadMore()
                }
            })
        }
    }
}
