package com.evlario.sen.ui.audio.compose

import com.evlario.sen.ui.landing.LandingActivity
import app.session.SyncBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler for the selected paywall product:
 *   - free products are activated on the landing activity, announced on the event bus,
 *     the pending purchase state is cleared and the sheet is dismissed;
 *   - other products start the purchase flow for their product identifier.
 */
internal class PurchaseClickAction(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) : () -> Unit {

    override fun invoke() { purchaseSelectedProduct() }

    private fun purchaseSelectedProduct() {
        // A null selection makes the click a no-op, so nothing is purchased, announced or
        // dismissed.
        val product = fragment.selectedProduct.value
        if (product != null) {
            if (product.isTypeFree()) {
                CoroutineScope(Dispatchers.Main).launch {
                    val audioHost = fragment.activity as? LandingActivity
                    audioHost?.purchaseStadiumFreeTrialEntitlement(product)
                    // The bus event reads selectedProduct again rather than using product, so
                    // it carries whatever is selected when the coroutine runs.
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                        SyncBundle(
                            true,
                            fragment.syncState.editions,
                            fragment.syncState.jumps,
                            fragment.selectedProduct.value,
                        ),
                    )
                    // The reset only happens after the activity call and the bus event, so
                    // observers of the event still see the pending outcome.
                    if (fragment.purchaseOutcome.value != null) {
                        fragment.purchaseOutcome.value = null
                    }
                    fragment.dismiss()
                }
            } else {
                val basePlanId = product.productIdentifier
                // Paid products without an identifier are ignored silently; no flow starts and the
                // sheet stays open.
                if (basePlanId != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val audioHost = fragment.activity as? LandingActivity
                        // If the host is not a LandingActivity the safe call skips the purchase
                        // with no error.
                        audioHost?.purchaseProduct(basePlanId)
                    }
                }
            }
        }
    }
}
