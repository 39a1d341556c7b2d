package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.audio.compose.ExpatPaywallComposables

// Paywall content, with a dialog that cannot be dismissed by the user while a restore is in progress
internal class PaywallContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment
) {

    @Composable
    fun showContent() {
            // The paywall is always composed first; the restore dialog, when present, is drawn
            // over it.
            fragment.ComposeExpatPaywall()
            if (fragment.restoreInProgress.value) {
                // Back press and outside taps are turned off, so the user cannot close the dialog
                // while a restore runs.
                Dialog(
                    onDismissRequest = DismissPaywallAction(fragment),
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false,
                    ),
                    content = ExpatPaywallComposables.lambda1
                )
            }
    }
}
