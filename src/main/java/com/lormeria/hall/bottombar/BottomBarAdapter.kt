/*
 * A RecyclerView adapter for the bottom bar. It wraps each BottomBarModel in an AdapterViewModel
 * that carries a selected flag, and it tracks one selected position. Clicks bound in
 * onBindViewHolder select that row and then call onItemSelected. selectModel and setSelectedIndex
 * let the caller move the selection without a click. Each row's width is a share of the parent's
 * measured width.
 */
package com.lormeria.hall.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hallres.LayoutIds
import timber.log.Timber

class BottomBarAdapter(private val bottomBarAttributes: BottomBarView.BottomBarAttributes) : RecyclerView.Adapter<BottomBarViewHolder>() {

    private val itemWidthBase = 168
    /**
     * A value of -1 means nothing is selected. getItem returns null for it, so deselecting it does
     * nothing.
     */
    private var selectedPosition = -1
    var onItemSelected: ((BottomBarModel) -> Unit)? = null
        set(value) {
            field = value
            // Replacing the callback rebinds every row.
            notifyDataSetChanged()
        }

    private val items: MutableList<AdapterViewModel> = mutableListOf()

    override fun onBindViewHolder(holder: BottomBarViewHolder, position: Int) {
        // Binding errors are logged and swallowed, which leaves the row as it was bound before.
        try {
            getItem(position)?.let { item ->
                holder.bind(item) {
                    // Uses the position captured at bind time.
                    setSelectedIndex(position)
                    onItemSelected?.invoke(it)
                }
            }
        } catch (t: Exception) {
            Timber.e(t, "while binding bottom bar button")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomBarViewHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.BOTTOM_BAR_ITEM, parent, false)
        // The width is fixed when the holder is created and kept on reuse. An unmeasured parent
        // yields 0.
        val width = computeItemWidth(parent)
        layout.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BottomBarViewHolder(layout, bottomBarAttributes)
    }

    private fun computeItemWidth(parent: ViewGroup): Int {
        val partial = itemCount > 5
        // With more than five items, dividing by 5.5 shows five and a half of them. For example, a
        // 1100px parent with 8 items gives 200px each, and with 4 items it gives 275px each.
        val parts = if (partial) 5.5f else itemCount.toFloat()
        return (parent.measuredWidth / parts).toInt()
    }

    fun getItem(position: Int): AdapterViewModel? {
        return if (position >= 0 && position < items.size) items[position] else null
    }

    fun setItems(itemV: List<BottomBarModel>) {
        items.clear()
        // Every item starts unselected.
        items.addAll(itemV.map { AdapterViewModel(false, it) })
        notifyDataSetChanged()
    }

    fun selectModel(model: BottomBarModel): Int {
        // Matching uses BottomBarModel equality. An absent model gives -1, which clears the
        // selection.
        val newIndex = items.map { it.bbModel }.indexOf(model)
        setSelectedIndex(newIndex)
        return newIndex
    }

    fun setSelectedIndex(newIndex: Int) {
        // The old item is cleared before the new one is set, so selecting the current index again
        // leaves it selected.
        updateItemSelection(selectedPosition, selected = false)
        updateItemSelection(newIndex, selected = true)
        selectedPosition = newIndex
    }

    private fun updateItemSelection(position: Int, selected: Boolean) {
        getItem(position)?.let {
            it.isSelected = selected
            // Rebinds only the changed row.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Equality and hash include the mutable isSelected flag, so both change whenever the selection
     * toggles.
     */
    class AdapterViewModel(var isSelected: Boolean,
                           val bbModel: BottomBarModel) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdapterViewModel) return false

            if (isSelected != other.isSelected) return false
            if (bbModel != other.bbModel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (isSelected) 1 else 0
            result = 31 * result + bbModel.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdapterViewModel(isSelected=$isSelected, bbModel=$bbModel)"
        }
    }


}
