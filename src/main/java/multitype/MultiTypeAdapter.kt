package multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import recycler.BaseListAdapter
import recycler.BaseViewHolder
import recycler.ItemDiffCallback
import recycler.ListItem

/**
 * List adapter whose rows are typed by [viewHolderFactory]: a model's [ViewType.itemType] is its
 * view type, and the row is inflated from that type's layout ([ViewType.span]).
 */
open class MultiTypeAdapter<Model : ListItem, VH : BaseViewHolder<Model>, ItemType : ViewType>(
    private val viewHolderFactory: ViewHolderFactory<Model, VH, ItemType>,
    diffUtil: ItemDiffCallback<Model>,
) : BaseListAdapter<Model, VH>(diffUtil) {

    override fun getItemViewType(position: Int): Int =
        viewHolderFactory.getModelType(getItem(position)).itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewHolderFactory.getItemType(viewType).span, parent, false)
        return viewHolderFactory.createViewHolder(view, viewType)
    }
}
