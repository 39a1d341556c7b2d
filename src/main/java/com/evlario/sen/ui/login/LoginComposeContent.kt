/*
 * Applies the app theme around the login alert content, so the dialog draws with the theme's
 * styling.
 */
package com.evlario.sen.ui.login

import androidx.compose.runtime.Composable
import app.ui.theme.FerdinandComposeTheme as AppTheme

class LoginComposeContent(private val activity: LoginActivity){

    @Composable
    fun content(){
        AppTheme {
            LoginComposeContentInner(activity).content()
        }
    }
}
