/*
 * Hides the free-access alert by clearing the fragment's showFreeAccessAlert flag.
 */
package com.evlario.sen.ui.audio.compose

internal class ClearError(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    fun clearError() {
        fragment.showFreeAccessAlert.value = false
    }

}
