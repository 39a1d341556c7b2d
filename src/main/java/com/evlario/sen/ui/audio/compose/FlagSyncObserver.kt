/*
 * Long-press handler that requests the free-access dialog only when free access is enabled on the
 * fragment.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.ui.geometry.Offset

internal class FlagSyncObserver(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) : (Offset) -> Unit {
    /**
     * The press offset is not used.
     */
    fun refreshFlag(offset: Offset) {
        if (fragment.freeAccessEnabled.value) {
            fragment.showFreeAccessDialog.value = true
        }
    }

    override fun invoke(offset: Offset) {
        refreshFlag(offset)
    }
}
