/*
 * Shows a horizontal row of bottom-bar items as a RecyclerView whose adapter receives colours read
 * from XML attributes. The attributes are parsed while properties initialize, before the init
 * block, and that parse also sets the background colour. Lists, click handlers and selection are
 * passed through to the single adapter instance.
 */
package com.lormeria.hall.bottombar

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import resources.BottomBarStyleable

class BottomBarView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
  RecyclerView(
    context,
    attrs,
    defStyleAttr,
  ) {
  private var onItemClickListener: ((BottomBarModel) -> Unit)? = null
  constructor(context: Context, attrs: AttributeSet?) : this(
    context,
    attrs,
    0,
    0,
  )

  private val attributes = parseAttributes(attrs)
  private val bottomBarAdapter = BottomBarAdapter(attributes)

  init {
    // Converts 8 dp to pixels with the system density, so a density of 2.0 gives an elevation of
    // 16 px.
    elevation = (8 * Resources.getSystem().displayMetrics.density)
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    adapter = bottomBarAdapter
  }

  private fun parseAttributes(attrs: AttributeSet?): BottomBarAttributes {
    // The typed array is recycled once the three colours are read; each colour falls back to
    // green, red or white when its attribute is absent.
    val ta = context.obtainStyledAttributes(attrs, BottomBarStyleable.BottomBar)
    val selectedColor = ta.getColor(BottomBarStyleable.BottomBar_selectedTextColor, Color.GREEN)
    val unselectedColor = ta.getColor(BottomBarStyleable.BottomBar_unSelectedTextColor, Color.RED)
    setBackgroundColor(ta.getColor(BottomBarStyleable.BottomBar_bottomBarBackgroundColor, Color.WHITE))
    ta.recycle()
    return BottomBarAttributes(selectedColor, unselectedColor)
  }

  fun setList(list: List<BottomBarModel>?) {
    // Detaching and reattaching the same adapter makes the RecyclerView rebind every row from the
    // new items; a null list becomes empty.
    adapter = null
    bottomBarAdapter.setItems(list ?: emptyList())
    adapter = bottomBarAdapter
  }

  fun setOnItemClickListener(onItemClickListener: (BottomBarModel) -> Unit) {
    this.onItemClickListener = onItemClickListener
    bottomBarAdapter.onItemSelected = onItemClickListener
  }

  fun setSelected(model: BottomBarModel?) {
    try {
      model?.let {
        // Scrolls to whatever position selectModel returns for the model; a null model does
        // nothing.
        scrollToPosition(bottomBarAdapter.selectModel(it))
      }
    } catch (e: Exception) {
      // Any exception from selecting or scrolling is logged and swallowed, so setSelected never
      // throws.
      Timber.e(e, "Hall: While selecting BottomBar")
    }
  }

  data class BottomBarAttributes(val selectedColor: Int, val unselectedColor: Int)

  companion object
}
