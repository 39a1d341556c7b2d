package com.evlario.sen.ui.audio.compose

/**
 * Dismiss callback of the dialog: writes showSnackbarState=false.
 */
internal class HideSnackbarAction(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) : () -> Unit {

    override fun invoke() { hideSnackbar() }

    private fun hideSnackbar() {
        // Clearing the flag removes the dialog on the next recomposition of SnackbarContent.
        fragment.showSnackbarState.value = false
    }
}
