package com.evlario.sen.ui.audio.compose

import androidx.compose.runtime.Composable
import app.audio.compose.StadiumPaywallComposables
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Compose content of the sheet: renders the paywall and, while showSnackbarState is true,
 * a dialog that is closed through [HideSnackbarAction].
 */
internal class SnackbarContent(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {

    @Composable
    fun Content() {
        fragment.renderPaywall()
        // Reading the state inside the composable makes this block recompose whenever
        // showSnackbarState changes.
        if (fragment.showSnackbarState.value) {
            Dialog(
                HideSnackbarAction(fragment),
                DialogProperties(false, false),
                StadiumPaywallComposables.logoBoxLambda,
            )
        }
    }
}
