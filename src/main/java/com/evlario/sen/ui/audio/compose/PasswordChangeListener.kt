/*
 * Keeps the shared password state in step with typing and clears any shown error on each edit.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.MutableState

internal class PasswordChangeListener(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    fun onPasswordChanged(it: String) {
        // Trimming on every keystroke means end spaces never stay, e.g. " abc " is stored as
        // "abc".
        passwordState.value = it.trim()
        fragment.errorMessage.value = null
        fragment.showPasswordError.value = false
    }

    override fun invoke(it: String) {
        onPasswordChanged(it)
    }
}
