/*
 * Handles the paywall button tap. It posts the purchase result and the sync data on the default
 * EventBus, then either closes the sheet or resets the product choice.
 */
package com.evlario.sen.ui.audio.compose

import org.greenrobot.eventbus.EventBus
import app.session.SyncBundle

internal class OnPurchaseClick(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    fun onPurchaseClick() {
        val purchaseResponse = fragment.purchaseOutcome.value
        // The flag is null when no purchase outcome exists yet, so subscribers can tell "no
        // result" apart from a failure.
        EventBus.getDefault().post(
            SyncBundle(
                flag = purchaseResponse?.isSuccessful,
                editions = fragment.syncState.editions,
                jumps = fragment.syncState.jumps,
                products = fragment.selectedProduct.value,
            )
        )
        // Only a successful outcome dismisses the sheet. A failed or null outcome clears the
        // outcome and sets the index to -1, so no product stays selected.
        if (fragment.purchaseOutcome.value?.isSuccessful == true) {
            fragment.purchaseOutcome.value = null
            fragment.dismiss()
        } else {
            fragment.purchaseOutcome.value = null
            fragment.selectedProductIndex.value = -1
            fragment.selectedProduct.value = null
        }
    }
}
