package adapter

import recycler.BaseViewHolder
import recycler.ItemDiffCallback
import recycler.ListItem

/**
 * List adapter over a [ViewHolderFactory] whose items compare by [ListItem] equality.
 */
abstract class BaseAdapter<T : ListItem, VH : BaseViewHolder<T>, ItemType : BaseViewType>(
    factory: ViewHolderFactory<T, VH, ItemType>,
) : BaseListAdapter<T, VH, ItemType>(factory, ItemDiffCallback())
