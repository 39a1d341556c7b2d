/*
 * Stores the typed password in trimmed form. It also clears the error message and error flag, so
 * the blank-password warning goes away as soon as new input arrives.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState

internal class StorePassword(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
    private val password: MutableState<String>,
) {
    fun storePassword(password: String) {
        this.password.value = password.trim()
        fragment.errorMessage.value = null
        fragment.showError.value = false
    }
}
