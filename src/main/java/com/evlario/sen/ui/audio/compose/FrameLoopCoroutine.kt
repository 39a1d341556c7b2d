package com.evlario.sen.ui.audio.compose

import d2.h0_2
import s1.f_2

/**
 * Pointer-input handler: when the gesture fires while pendingFrameState is true,
 * sets frameReadyState to true.
 */
internal class FrameLoopCoroutine(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    suspend operator fun invoke(scope: h0_2) {
        // The tick ignores its argument; only the pendingFrameState flag decides whether the frame
        // becomes ready.
        val frameStateTick: (f_2) -> Unit = {
            if (fragment.pendingFrameState.value == true) {
                fragment.frameReadyState.value = true
            }
        }
        // The tick is passed with a null second argument.
        g0.h0_2.j(scope, null, frameStateTick)
    }
}
