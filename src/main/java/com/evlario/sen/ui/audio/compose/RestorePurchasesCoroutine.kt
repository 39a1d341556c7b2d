package com.evlario.sen.ui.audio.compose

import com.evlario.sen.ui.landing.LandingActivity
import timber.log.Timber

/**
 * Restore step of the paywall: if the landing activity reports billing available,
 * sets showSnackbarState to true and calls restorePurchases() on the activity.
 */
internal class RestorePurchasesCoroutine(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {

    suspend operator fun invoke() {
        Timber.d("paywall_debug ---> initiating restorePaywallPurchases...")
        // A host that is not a LandingActivity yields null, and the null comparison below then
        // counts as an unsuccessful restore.
        val audioHost = fragment.activity as? LandingActivity
        if (audioHost?.isBillingAvailable() == true) {
            // The snackbar flag is raised before restorePurchases(), so it is set even if that call
            // throws.
            fragment.showSnackbarState.value = true
            audioHost.restorePurchases()
        }
    }
}
