package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.audio.compose.ExpatPaywallComposables

// Paywall content, with a dialog that cannot be dismissed by the user while a restore is in progress
internal class PaywallContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment
) : (Any, Any) -> Unit {

    private fun showContent(composer: Composer, changed: Int) {
        // Masking the changed flags with 11 and getting 2 means no input changed, so when the
        // composer allows skipping the previous output is kept.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    865891237, changed, -1, "com.evlario.sen.ui.audio.compose.ExpatPaywallBottomSheetDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExpatPaywallBottomSheetDialogFragment.kt:226)"
                )
            }

            // The paywall is always composed first; the restore dialog, when present, is drawn
            // over it.
            fragment.composeExpatPaywall(composer, 8)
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
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(p1: Any, p2: Any) {
        // The composer and changed flags arrive untyped and are cast here; any other argument
        // types throw.
        showContent(composer = p1 as Composer, changed = (p2 as Number).toInt())
    }
}
