/*
 * Shows the activity's composable alert dialog only while the alert state is true; null or false
 * shows nothing.
 */
package com.evlario.sen.ui.login

import androidx.compose.runtime.Composable

class LoginComposeContentInner(private val activity: LoginActivity) {

    @Composable
    fun content() {
        if (activity.alertVisibleState.value == true) {
            activity.ShowComposableAlertDialog()
        }
    }
}
