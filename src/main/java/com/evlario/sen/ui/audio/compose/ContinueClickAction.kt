/*
 * Validates the entered password and either starts submission or raises the field error.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ContinueClickAction(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val passwordState: MutableState<String>,
) : () -> Unit {
    fun onContinueClicked() {
        // A password of only spaces trims to empty and takes the error branch, e.g. "   " shows
        // the message instead of submitting.
        val trimmed = passwordState.value.trim()
        if (trimmed.isNotEmpty()) {
            // Set before the coroutine starts, so the in-progress flag is already true when the
            // click handler returns.
            fragment.redeemInProgress.value = true
            CoroutineScope(Dispatchers.Main).launch {
                PasswordSubmitCoroutine(fragment, passwordState).run()
            }
        } else {
            // showPasswordError turns the outlined field red via PasswordFieldContent.
            fragment.showPasswordError.value = true
            fragment.errorMessage.value = "Please enter a valid password"
        }
    }

    override fun invoke() {
        onContinueClicked()
    }
}
