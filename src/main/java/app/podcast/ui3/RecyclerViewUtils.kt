package app.podcast.ui3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Returns the item position reported by the layout manager of this [RecyclerView],
 * or 0 if the layout manager is not set or of another type.
 */
fun RecyclerView.getLastVisiblePosition(): Int? {
  // Returns null only in the staggered case; callers skip saving a position then.
  return when (val layoutManager = this.layoutManager) {
    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
    is StaggeredGridLayoutManager -> {
      // Takes the first entry of the per-span array; null from the layout manager makes the whole result null.
      layoutManager.findLastVisibleItemPositions(null)?.get(0)
    }

    is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
    else -> 0
  }
}
