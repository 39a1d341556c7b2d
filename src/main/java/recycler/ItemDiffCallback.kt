/*
 * DiffUtil callback that treats items as the same, and as unchanged, only when equals holds, which
 * for ListItem's default means the same instance.
 */
package recycler

import androidx.recyclerview.widget.DiffUtil

open class ItemDiffCallback<T : ListItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: T,
        newItem: T
    ): Boolean {
        return oldItem == newItem
    }
}
