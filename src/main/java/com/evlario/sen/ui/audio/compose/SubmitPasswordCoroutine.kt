/*
 * Passes the trimmed password to redeemCodewordEntitlements on the hosting LandingActivity. If the
 * fragment is detached or hosted elsewhere, the safe cast yields null and nothing runs.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState
import com.evlario.sen.ui.landing.LandingActivity

suspend fun submitPasswordCoroutine(
    fragment: StadiumPaywallBottomSheetDialogFragment,
    password: MutableState<String>,
) {
    val landingActivity = fragment.activity as? LandingActivity
    landingActivity?.redeemCodewordEntitlements(
        password.value.trim()
    )
}
