/*
 * Turns a purchase click into a purchase request to the hosting LandingActivity for the pending
 * product, launched on the main dispatcher.
 */
package com.evlario.sen.ui.audio.compose

import com.evlario.sen.ui.landing.LandingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Starts the purchase of the selected product through the hosting LandingActivity
internal class PurchaseClickHandler(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) : () -> Unit {

    private fun onPurchaseClick() {
        // This is null when no product is pending, so the click does nothing.
        val productIdentifier = fragment.pendingProduct.value?.productIdentifier

        if (productIdentifier != null) {
            // If the host is not a LandingActivity, the safe cast gives null and nothing is
            // bought.
            CoroutineScope(Dispatchers.Main).launch {
                (fragment.activity as? LandingActivity)?.purchaseProduct(productIdentifier)
            }
        }
    }

    override fun invoke() {
        onPurchaseClick()
    }
}
