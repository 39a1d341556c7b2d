package multitype

import android.view.View

/**
 * Gives each model its [ViewType], turns an adapter view type back into its [ViewType] and builds
 * the holder for a row inflated from that type's layout.
 */
interface ViewHolderFactory<Model, VH, ItemType : ViewType> {
    fun createViewHolder(view: View, viewType: Int): VH

    fun getItemType(viewType: Int): ItemType

    fun getModelType(model: Model): ItemType
}
