/*
 * RecyclerView adapter that shows a fixed array of NewsSource items as text rows, one row per
 * item, titled by each item's key. Each row's margins and background selector depend on whether it
 * is the first, last or a middle row. The owning bottom sheet's hasMultipleSelection decides the
 * title gravity once, when a row is created. setSelectedItem stores a single selected item that
 * rows match by reference, and then rebinds every row.
 */
package com.evlario.sen.ui.settings

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.TopNewsSelectBottomSheet
import butterknife.BindView
import butterknife.ButterKnife
import com.evlario.sen.R
import geo.NewsSource
import app.ui4.dp

class TopNewsRecyclerAdapter(private val topNewsSelectBottomSheet : TopNewsSelectBottomSheet,
                             private val items : Array<out NewsSource>) : RecyclerView.Adapter<TopNewsRecyclerAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manual_location_material,
            parent, false)
	
    val holder = ViewHolder(view)
    // Gravity is set once per holder rather than per bind, so it holds for every position the
    // holder is later reused for.
    if (!topNewsSelectBottomSheet.hasMultipleSelection()) {
      holder.titleView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    }
    return holder
  }
  
  override fun onBindViewHolder(holder : ViewHolder, position : Int) {
    val item = items[position]
    // Fresh layout params on every bind keep margins from a recycled holder's previous position
    // from carrying over.
    holder.titleView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                             LinearLayout.LayoutParams.WRAP_CONTENT)
    holder.titleView?.setPadding(16.dp, 16.dp, 16.dp, 16.dp)
    holder.titleView?.text = item.key
    holder.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    
    // This is an identity check: a distinct NewsSource instance equal to the selected one is not
    // highlighted, and a null selection highlights no row.
    holder.titleView?.isSelected = (selectedItem === item)

    // Example with 3 items: row 0 gets a 16dp top margin and no bottom margin, row 1 gets 4dp on
    // top only, and row 2 gets 4dp on top and 16dp below. With a single item, position 0 matches
    // the first branch before itemCount - 1, so it gets first-row margins.
    when (position) {
      0 -> {
        val layoutParams : ViewGroup.MarginLayoutParams =
	  holder.titleView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(16.dp, 16.dp, 16.dp, 0.dp)
	holder.titleView?.layoutParams = layoutParams
      }
      itemCount - 1 -> {
        val layoutParams : ViewGroup.MarginLayoutParams =
	  holder.titleView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(16.dp, 4.dp, 16.dp, 16.dp)
		
	holder.titleView?.layoutParams = layoutParams
      }
      else -> {
        val layoutParams : ViewGroup.MarginLayoutParams =
	  holder.titleView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(16.dp, 4.dp, 16.dp, 0)
		holder.titleView?.layoutParams = layoutParams
      }
    }
	
    val resources = holder.itemView.context.resources
    // The first/last/middle split matches the margin logic, so a single-item list gets the
    // first-row selector.
    val background = when (position) {
      0 -> resources.getDrawable(R.drawable.selector_item_manual_top_new_first_rounded_corners, null)
      itemCount - 1 -> resources.getDrawable(R.drawable.selector_item_manual_top_new_last_rounded_corners, null)
      else -> resources.getDrawable(R.drawable.selector_item_manual_top_new_other_rounded_corners, null)
    }
    holder.titleView?.background = background
  }
  
  /**
   * This field holds the one selected item, or null when none is selected.
   */
  private var selectedItem : NewsSource? = null
	  override fun getItemCount() : Int = items.size
  
  /**
   * An index outside 0 until items.size throws ArrayIndexOutOfBoundsException.
   */
  fun getItem(index : Int) : NewsSource = items[index]
  
  var selectable = true

  //region ViewHolder
  inner class ViewHolder(v : View) : RecyclerView.ViewHolder(v) {
    init {
      // Binding in init fills txtTitle before onCreateViewHolder reads titleView; reading the
      // lateinit field unbound would throw.
      ButterKnife.bind(this, v)
    }

    @BindView(R.id.text) lateinit var txtTitle : TextView
    val titleView: TextView get() = txtTitle
  }
  
  /**
   * Every row is rebound, so the row losing the selection and the row gaining it both refresh
   * their isSelected state.
   */
  fun setSelectedItem(item: NewsSource?) {
    selectedItem = item
    notifyDataSetChanged()
  }
  
  
  //endregion
}
