/*
 * Adapts a list of view models that build their own views, taking stable ids and view types from
 * the models. Each holder gets an empty FrameLayout and this adapter's DiffCallback, which the
 * holder uses to choose between skipping, rebinding or rebuilding.
 */
package com.lormeria.bardeen.core.ui.recyclerview.dynamic

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import recycler.BaseListAdapter
import recycler.ItemDiffCallback

open class DynamicRecyclerAdapter(
    private val diffUtil: DiffCallback = DiffCallback()
) : BaseListAdapter<BardeenDynamicRecyclerViewModel<out View>, DynamicViewHolder>(diffUtil) {

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Returns NO_ID when no item exists at the position.
        return getItemOrNull(position)?.getItemId() ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return getItemOrNull(position)?.getItemType() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicViewHolder {
        Timber.d("Today optimization: onCreateViewHolder type=%s ", viewType)
        val container = FrameLayout(parent.context).apply {
            // Clipping is off so a model's view may draw outside the container.
            clipChildren = false
            clipToPadding = false
        }
        return DynamicViewHolder(container, diffUtil)
    }

    open class DiffCallback : ItemDiffCallback<BardeenDynamicRecyclerViewModel<out View>>() {

        /**
         * Items count as the same only when the models are equal, while contents match on item
         * type alone. Two different models of one type therefore still pass areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: BardeenDynamicRecyclerViewModel<out View>, newItem: BardeenDynamicRecyclerViewModel<out View>): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BardeenDynamicRecyclerViewModel<out View>, newItem: BardeenDynamicRecyclerViewModel<out View>): Boolean {
            return oldItem.getItemType() == newItem.getItemType()
        }
    }

}
