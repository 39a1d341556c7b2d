/*
 * Sets showFreeAccessDialog false; the back label uses it on tap.
 */
package com.evlario.sen.ui.audio.compose

internal class ResetFlagAction(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) : () -> Unit {
    fun resetFlag() {
        fragment.showFreeAccessDialog.value = false
    }

    override fun invoke() {
        resetFlag()
    }
}
