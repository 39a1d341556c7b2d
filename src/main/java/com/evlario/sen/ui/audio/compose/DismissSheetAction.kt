package com.evlario.sen.ui.audio.compose

/**
 * Click callback that dismisses the paywall sheet.
 */
internal class DismissSheetAction(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) : () -> Unit {

    override fun invoke() { dismissSheet() }

    private fun dismissSheet() {
        // All dismissal of the sheet goes through dismiss(), the same call the free-product path uses.
        fragment.dismiss()
    }
}
