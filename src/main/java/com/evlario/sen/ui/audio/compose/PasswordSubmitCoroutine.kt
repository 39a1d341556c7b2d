/*
 * Hands the trimmed password to the host activity's codeword redemption.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState
import com.evlario.sen.ui.landing.LandingActivity

internal class PasswordSubmitCoroutine(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val passwordState: MutableState<String>,
) {
    fun run() {
        val activity = fragment.activity
        // A null activity or a host of another type skips the call with no feedback.
        if (activity is LandingActivity) {
            activity.redeemCodewordEntitlements(passwordState.value.trim())
        }
    }
}
