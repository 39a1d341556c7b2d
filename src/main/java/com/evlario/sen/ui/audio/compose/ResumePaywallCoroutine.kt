package com.evlario.sen.ui.audio.compose

import com.evlario.sen.ui.landing.LandingActivity

// Shows the restore progress and finishes the paywall when the activity reports it as pending
internal class ResumePaywallCoroutine(
    private val fragment: ExpatPaywallBottomSheetDialogFragment
) {

    suspend fun invokeSuspend() {
        (fragment.activity as? LandingActivity)?.run {
            // Comparing with true treats a null flag the same as false, so the paywall only
            // finishes when the flag is explicitly set.
            if (isBillingAvailable() == true) {
                // The progress flag is set before finishing so the blocking dialog is shown while
                // the paywall closes.
                fragment.restoreInProgress.value = true
                restorePurchases()
            }
        }
    }
}
