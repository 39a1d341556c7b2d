/*
 * Clearing the flag removes the restore dialog, because PaywallContent shows it only while the
 * flag is true.
 */
package com.evlario.sen.ui.audio.compose

// Hides the restore progress dialog
internal class DismissPaywallAction(
    private val fragment: ExpatPaywallBottomSheetDialogFragment
) : () -> Unit {

    private fun dismiss() {
        fragment.restoreInProgress.value = false
    }

    override fun invoke() {
        dismiss()
    }
}
