/*
 * Wraps the landing main content in the app theme before handing the drawing to the inner
 * composable.
 */
package com.evlario.sen.ui.landing

import androidx.compose.runtime.Composable
import app.ui.theme.FerdinandComposeTheme as AppTheme

class LandingContent(private val activity: LandingActivity){
    @Composable
    fun content(){
        AppTheme {
            LandingContentInner(activity).content()
        }
    }
}
