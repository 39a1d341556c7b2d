/*
 * Dismisses the dialog when used as a click handler. It clears the visibility flag, reports false
 * to the result callback, then calls hideAlertDialog.
 */
package com.evlario.sen.ui.landing

/**
 * Action to dismiss dialog with false result.
 */
internal class DismissDialogAction(
    private val activity: LandingActivity
) : () -> Unit {
    private fun dismissDialog() {
        activity.dialogVisibility.value = false
        activity.resultCallBackComposableAlertDialog.invoke(false)
        activity.hideAlertDialog()
    }

    override fun invoke() {
        dismissDialog()
    }
}
