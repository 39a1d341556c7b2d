package com.evlario.sen.ui.audio.compose

import com.lormeria.sen.data.model.server.AndroidProductsResponse

// Stores the chosen product and its position as the current selection
internal class ProductSelectionUpdater(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val response: AndroidProductsResponse,
    private val index: Int
) : () -> Unit {

    /**
     * Product and index are written together, so the stored selection and the highlighted position
     * always refer to the same item.
     */
    private fun updateProductState() {
        fragment.pendingProduct.value = response
        fragment.selectedIndex.value = index
    }

    override fun invoke() {
        updateProductState()
    }
}
