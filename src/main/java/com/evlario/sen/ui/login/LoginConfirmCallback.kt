/*
 * Closes the alert with a positive result: it hides the alert, reports true, then resets the
 * dialog.
 */
package com.evlario.sen.ui.login

class LoginConfirmCallback(private val activity: LoginActivity): () -> Unit{
    override fun invoke() {
        activity.alertVisibleState.value = false
        activity.resultCallBackComposableAlertDialog(true)
        activity.resetAlertDialog()
    }
}
