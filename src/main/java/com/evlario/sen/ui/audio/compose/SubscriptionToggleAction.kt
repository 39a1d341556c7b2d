/*
 * Resolves the purchase flow on tap, posting the outcome on the default EventBus as a
 * PurchaseResultEvent.
 */
package com.evlario.sen.ui.audio.compose

import org.greenrobot.eventbus.EventBus
import app.session.OptionalFlag as PurchaseResultEvent

internal class SubscriptionToggleAction(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) : () -> Unit {
    // After a successful purchase the sheet closes; otherwise the selection is reset.
    fun toggleSelection() {
        val state = fragment.purchaseState.value
        // A null state takes the failure branch, matching the dismiss label shown for it.
        if (state == null || state.isSuccessful.not()) {
            fragment.purchaseState.value = null
            // -1 as the selected index is outside any valid list position, marking no selection.
            fragment.selectedIndex.value = -1
            fragment.pendingProduct.value = null
            EventBus.getDefault().post(PurchaseResultEvent(false))
        } else {
            // State is cleared before posting and dismissing, so a later tap starts from the
            // failure branch.
            fragment.purchaseState.value = null
            EventBus.getDefault().post(PurchaseResultEvent(true))
            fragment.dismiss()
        }
    }

    override fun invoke() {
        toggleSelection()
    }
}
