/*
 * Shows an array of strings as a list of rows for a logout bottom sheet, styling each row by its
 * position: first, second-to-last, last or middle. The row's margins, background selector and, for
 * one row, text colour all follow from that position. Selection lives in selectedPosition, which
 * rebinds every row when set. When a holder is created, the adapter asks the owning sheet whether
 * it dismisses on click.
 */
package com.evlario.sen.ui.settings

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings.LogoutSelectBottomSheet
import butterknife.BindView
import butterknife.ButterKnife
import com.evlario.sen.R
import app.ui4.DimensionUtils

class LogoutRecyclerAdapter(private val logoutSelectBottomSheet: LogoutSelectBottomSheet, private val items: Array<String>) : RecyclerView.Adapter<LogoutRecyclerAdapter.ViewHolder>(){
    /**
     * The setter calls notifyDataSetChanged, so every bound row rebinds and refreshes its selected
     * state.
     */
    var selectedPosition: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var enabled: Boolean = true

    fun isEnabled(): Boolean {
        return enabled
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // New params are built on each bind, so margins set for a recycled holder's earlier
        // position don't carry over.
        val vwParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        holder.txtTitle.layoutParams = vwParams
        holder.txtTitle.setPadding(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16))
        holder.txtTitle.text = item
        holder.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
        // Rows are matched by text rather than index, so duplicate strings are all selected
        // together. When the value is null, isSelected keeps whatever the holder had.
        selectedPosition?.let { holder.txtTitle.isSelected = items[it] == item }

        val resources = holder.itemView.context.resources

        // With 5 items, position 0 is the first row, 3 is the red second-to-last row, 4 is the
        // last row with a 24dp bottom margin, and 1 and 2 are middle rows. With 2 items, position
        // 0 also equals itemCount - 2, but this first branch wins.
        if (position == 0 ) {
            (holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(0))
            // Setting the mutated params back requests a new layout, so the new margins take
            // effect.
            holder.txtTitle.layoutParams = holder.txtTitle.layoutParams
        } else if (position == itemCount - 2) {
            (holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(4), DimensionUtils.dpToPx(16), 0)
            holder.txtTitle.layoutParams = holder.txtTitle.layoutParams

            holder.txtTitle.isClickable = true
            holder.txtTitle.isFocusable = true

            if (holder.txtTitle.resources != null) {
                holder.txtTitle.setTextColor(holder.txtTitle.resources.getColor(R.color.text_selector_red_white_selected, null))
            }

        } else if (position == itemCount - 1) {
            (holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(24))
            holder.txtTitle.layoutParams = holder.txtTitle.layoutParams
        }else {
            (holder.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(4), DimensionUtils.dpToPx(16), 0)
            holder.txtTitle.layoutParams = holder.txtTitle.layoutParams
        }

        // `when` takes the first matching branch, so position 0 keeps the first-row background
        // even when itemCount is 1 or 2.
        val drawable = when (position) {
            0 -> ResourcesCompat.getDrawable(resources, R.drawable.selector_item_manual_top_new_first_rounded_corners, null)
            itemCount - 2 -> ResourcesCompat.getDrawable(resources, R.drawable.selector_item_manual_top_new_last_rounded_corners, null)
            itemCount - 1 -> ResourcesCompat.getDrawable(resources, R.drawable.selector_item_manual_all_rounded_corners, null)
            else -> ResourcesCompat.getDrawable(resources, R.drawable.selector_item_manual_top_new_other_rounded_corners, null)
        }
        holder.txtTitle.background = drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.item_manual_location_material,
            parent,
            false
        )
        val holder = ViewHolder(v)
        // Rows in a sheet that stays open are aligned left and centred vertically. Otherwise the
        // layout's own gravity is kept.
        if (!logoutSelectBottomSheet.isDismissOnItemClick()) {
            holder.txtTitle.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        }
        return holder
    }

    /** Marks the row at position as the chosen one; ItemCount events carry the clicked position. */
    fun updateCount(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.text)
        lateinit var txtTitle: TextView

        init {
            // Binds txtTitle to the view with id text inside the inflated row.
            ButterKnife.bind(this, v)
        }
    }

}
