/*
 * A ListAdapter base that binds every position through bind2. A failed item lookup becomes null,
 * and exceptions raised while binding are logged instead of thrown.
 */
package recycler

import androidx.recyclerview.widget.ListAdapter
import timber.log.Timber

abstract class BaseListAdapter<T : ListItem, VH : BaseViewHolder<T>>(diffUtil: ItemDiffCallback<T> = ItemDiffCallback()) :
    ListAdapter<T, VH>(diffUtil) {

    /**
     * A position that getItem rejects yields null here, so bind2 implementations must accept null
     * items.
     */
    open fun getItemOrNull(position: Int): T? {
        return try {
            getItem(position)
        } catch (e: Exception) {
            null
        }
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int
    ) {
        try {
            holder.bind2(getItemOrNull(position))
        } catch (e: Exception) {
            Timber.e(e, "Class mismatch found")
        }
    }
}
