package com.evlario.sen.ui.audio.compose

import app.session.PurchaseOutcome

/**
 * Reacts to PurchaseOutcome events: if event.productId matches the selected product's
 * productIdentifier, stores the event in pendingPurchaseState.
 */
internal class PurchaseEventCoroutine(
    private val event: PurchaseOutcome,
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {

    suspend operator fun invoke() {
        val currentProduct = fragment.selectedProductState.value
        // With no selection the right side is null, so an event whose productId is null still
        // matches and is stored.
        if (event.productId == currentProduct?.productIdentifier) {
            fragment.pendingPurchaseState.value = event
        }
    }
}
