package adapter

import android.view.View

/**
 * Maps models to view types and builds the holder for an inflated row of a type.
 */
interface ViewHolderFactory<T, VH, ItemType : BaseViewType> {
    fun getViewTypeOf(model: T): ItemType

    fun getViewType(type: Int): ItemType

    fun createViewHolder(view: View, type: Int): VH
}
