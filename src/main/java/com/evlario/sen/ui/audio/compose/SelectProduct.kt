/*
 * Marks one product as chosen by storing its response and index in the fragment's state.
 * OnPurchaseClick later reads this and resets it to null and -1.
 */
package com.evlario.sen.ui.audio.compose

import com.lormeria.sen.data.model.server.AndroidProductsResponse

internal class SelectProduct(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
    private val response: AndroidProductsResponse,
    private val index: Int,
) {
    fun selectProduct() {
        fragment.selectedProduct.value = response
        fragment.selectedProductIndex.value = index
    }
}
