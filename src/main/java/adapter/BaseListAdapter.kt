package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import recycler.BaseViewHolder
import recycler.ItemDiffCallback
import recycler.ListItem

/**
 * List adapter whose rows are typed by [factory]: each item's view type decides the layout that is
 * inflated and the holder that binds it.
 */
abstract class BaseListAdapter<T : ListItem, VH : BaseViewHolder<T>, ItemType : BaseViewType>(
    private val factory: ViewHolderFactory<T, VH, ItemType>,
    diffUtil: ItemDiffCallback<T>,
) : ListAdapter<T, VH>(diffUtil) {

    override fun getItemViewType(position: Int): Int = factory.getViewTypeOf(getItem(position)).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(factory.getViewType(viewType).layout, parent, false)
        return factory.createViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind2(getItem(position))
    }
}
