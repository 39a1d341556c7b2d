/*
 * Confirms the dialog when used as a click handler. It clears the visibility flag, reports true to
 * the activity's result callback, then calls hideAlertDialog.
 */
package com.evlario.sen.ui.landing

/**
 * Action to confirm dialog and execute callback.
 */
internal class ConfirmDialogAction(
    private val activity: LandingActivity
) : () -> Unit {
    private fun confirmDialog() {
        activity.dialogVisibility.value = false
        activity.resultCallBackComposableAlertDialog.invoke(true)
        activity.hideAlertDialog()
    }

    override fun invoke() {
        confirmDialog()
    }
}
