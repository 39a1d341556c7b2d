package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class FlagCollector(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) {
    /**
     * One observer instance serves every long press.
     */
    private val observer = FlagSyncObserver(fragment)

    // A long press opens the free-access dialog when that option is enabled.
    suspend fun PointerInputScope.collectFlags() {
        // Passing the observer as onLongPress means only long presses reach it; taps are not
        // handled.
        detectTapGestures(onLongPress = observer)
    }
}
