package com.evlario.sen.ui.audio.compose

import app.session.PurchaseResult

// Publishes a purchase event when it belongs to the selected product
internal class PurchaseEventCoroutine(
    private val purchaseEvent: PurchaseResult,
    private val fragment: ExpatPaywallBottomSheetDialogFragment
) {

    suspend fun invokeSuspend() {
        val callbackProduct = purchaseEvent.productId
        // Events for another product, or any event when nothing is selected, are dropped so a
        // stale result cannot change the purchase state.
        if (callbackProduct == fragment.pendingProduct.value?.productIdentifier) {
            fragment.purchaseState.value = purchaseEvent
        }
    }
}
