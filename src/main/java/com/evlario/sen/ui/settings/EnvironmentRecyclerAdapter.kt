/*
 * Shows a fixed array of strings as a list of text rows and highlights the row whose text equals
 * the selected string. setSelectedItem stores that string and rebinds every row. Each bind resets
 * the row's layout params, then picks margins and a background drawable by position: the first
 * row, the last row, or any other row. Size, padding and margins pass through dpToPx.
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
import butterknife.BindView
import butterknife.ButterKnife
import com.evlario.sen.R
import app.ui4.dpToPx

class EnvironmentRecyclerAdapter(private val items: Array<String>) :
    RecyclerView.Adapter<EnvironmentRecyclerAdapter.ViewHolder>() {

    /**
     * Selection is matched by string equality, so duplicate strings in items are all highlighted
     * together; null highlights no row.
     */
    private var selectedItem: String? = null
    private var enabled = true

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.text)
        lateinit var txtTitle: TextView

        init {
            // txtTitle is only set once this bind runs, so onCreateViewHolder can set its gravity
            // only after the holder is built.
            ButterKnife.bind(this, v)
        }
    }

    fun getItem(index: Int): String = items[index]

    fun isEnabled(): Boolean = enabled

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // New params are set on every bind so that a recycled holder drops the margins from its
        // previous position. The MarginLayoutParams casts below depend on this.
        holder.txtTitle.layoutParams =
                LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        holder.txtTitle.setPadding(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
        )
        holder.txtTitle.text = item
        holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        holder.txtTitle.isSelected = selectedItem == item

        // Branch order decides the edge case. With one item, position 0 is also the last position,
        // and the first branch wins: top margin 16, bottom 0. With three items, rows 1 and 2 get a
        // top margin of 4, and only row 2 gets a bottom margin of 16.
        when {
            position == 0 -> {
                val params = holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                        16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 0.dpToPx()
                )
                holder.txtTitle.layoutParams = params
            }
            position == itemCount - 1 -> {
                val params = holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                        16.dpToPx(), 4.dpToPx(), 16.dpToPx(), 16.dpToPx()
                )
                holder.txtTitle.layoutParams = params
            }
            else -> {
                val params = holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                        16.dpToPx(), 4.dpToPx(), 16.dpToPx(), 0
                )
                holder.txtTitle.layoutParams = params
            }
        }

        val res = holder.itemView.context.resources
        // The same position rule as the margins picks the background, so the first, last and
        // middle rows each get their own selector drawable.
        val drawable = when {
            position == 0 -> res.getDrawable(R.drawable.selector_item_manual_top_new_first_rounded_corners, null)
            position == itemCount - 1 -> res.getDrawable(R.drawable.selector_item_manual_top_new_last_rounded_corners, null)
            else -> res.getDrawable(R.drawable.selector_item_manual_top_new_other_rounded_corners, null)
        }
        holder.txtTitle.background = drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_manual_location_material, parent, false)
        val vh = ViewHolder(view)
        // Gravity is set once per holder rather than per bind, because it is the same for every
        // row.
        vh.txtTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        return vh
    }

    /**
     * Only the string is tracked, not the old and new positions, so the whole list is rebound.
     */
    fun setSelectedItem(selectedItem: String?) {
        this.selectedItem = selectedItem
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
