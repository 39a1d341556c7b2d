/*
 * Adds view holder creation to BaseListAdapter. Every viewType inflates the single layout from
 * getLayoutRes without attaching it to the parent, then wraps it with the subclass's
 * createViewHolder.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseViewHolderAdapter<T : ListItem, VH : BaseViewHolder<T>>(diffUtil: ItemDiffCallback<T> = ItemDiffCallback()) :
    BaseListAdapter<T, VH>(diffUtil = diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayoutRes(), parent, false)
        return createViewHolder(view)
    }

    abstract fun getLayoutRes(): Int
    abstract fun createViewHolder(view: View): VH
}
