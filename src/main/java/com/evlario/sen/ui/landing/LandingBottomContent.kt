/*
 * Wraps the landing bottom content in the app theme, so the inner composable draws with the
 * theme's styling.
 */
package com.evlario.sen.ui.landing

import androidx.compose.runtime.Composable
import app.ui.theme.FerdinandComposeTheme as AppTheme

class LandingBottomContent(private val activity: LandingActivity){
    @Composable
    fun content(){
        AppTheme {
            LandingBottomContentInner(activity).content()
        }
    }
}
