/*
 * Calls the fragment's dismiss as a no-argument function.
 */
package com.evlario.sen.ui.audio.compose

internal class DismissAction(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) : () -> Unit {
    fun onDismiss() = fragment.dismiss()

    override fun invoke() {
        onDismiss()
    }
}
