/*
 * Checks the entered password when continue is tapped. A non-blank value turns on loading and
 * starts the redeem call; a blank one sets the error flag and message instead.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubmitPassword(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
    private val password: MutableState<String>,
) {
    fun submitPassword() {
        // Text made only of spaces counts as empty. For example, "   " trims to "", which leads to
        // the error branch.
        if (password.value.trim().isNotEmpty()) {
            fragment.isLoading.value = true
            // A fresh scope on the main dispatcher is created for each accepted tap, so the
            // suspend call starts on the main thread.
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            coroutineScope.launch {
                submitPasswordCoroutine(fragment, password)
            }
        } else {
            fragment.showError.value = true
            fragment.errorMessage.value = "Please enter a valid password"
        }
    }
}
