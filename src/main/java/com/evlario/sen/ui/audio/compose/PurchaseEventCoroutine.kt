package com.evlario.sen.ui.audio.compose

import app.session.PurchaseOutcome
import app.session.PurchaseResult

// Publishes a purchase event when it belongs to the selected product
internal class PurchaseEventCoroutine(
    private val purchaseEvent: PurchaseResult?,
    private val fragment: ExpatPaywallBottomSheetDialogFragment?
) {

    private var event: PurchaseOutcome? = null
    private var stadiumFragment: StadiumPaywallBottomSheetDialogFragment? = null

    /**
     * Reacts to PurchaseOutcome events: if event.productId matches the selected product's
     * productIdentifier, stores the event in the stadium sheet's purchaseOutcome.
     */
    constructor(event: PurchaseOutcome, fragment: StadiumPaywallBottomSheetDialogFragment) : this(null, null) {
        this.event = event
        stadiumFragment = fragment
    }

    suspend fun invokeSuspend() {
        val purchaseEvent = purchaseEvent ?: return
        val fragment = fragment ?: return
        val callbackProduct = purchaseEvent.productId
        // Events for another product, or any event when nothing is selected, are dropped so a
        // stale result cannot change the purchase state.
        if (callbackProduct == fragment.pendingProduct.value?.productIdentifier) {
            fragment.purchaseState.value = purchaseEvent
        }
    }

    suspend operator fun invoke() {
        val event = event ?: return
        val fragment = stadiumFragment ?: return
        val currentProduct = fragment.selectedProduct.value
        // With no selection the right side is null, so an event whose productId is null still
        // matches and is stored.
        if (event.productId == currentProduct?.productIdentifier) {
            fragment.purchaseOutcome.value = event
        }
    }
}
