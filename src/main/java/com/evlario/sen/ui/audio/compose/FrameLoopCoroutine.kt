package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler: when the gesture fires while freeAccessEnabled is true,
 * sets showFreeAccessAlert to true.
 */
internal class FrameLoopCoroutine(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // The tick ignores its argument; only the freeAccessEnabled flag decides whether the dialog
        // becomes ready.
        val frameStateTick: (Offset) -> Unit = {
            if (fragment.freeAccessEnabled.value == true) {
                fragment.showFreeAccessAlert.value = true
            }
        }
        // No double-tap handler; the tick is the long-press handler.
        scope.detectTapGestures(null, frameStateTick)
    }
}
