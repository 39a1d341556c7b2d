/*
 * Closes the alert with a negative result: it hides the alert, reports false, then resets the
 * dialog.
 */
package com.evlario.sen.ui.login

class LoginDismissCallback(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.alertVisibleState.value = false

        activity.resultCallBackComposableAlertDialog(false)
        activity.resetAlertDialog()
    }
}
