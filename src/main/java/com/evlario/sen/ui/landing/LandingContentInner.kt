/*
 * Asks the activity to show its landing content only when the visibility state is exactly true;
 * null or false shows nothing.
 */
package com.evlario.sen.ui.landing

import androidx.compose.runtime.Composable

class LandingContentInner(private val activity: LandingActivity){
    @Composable
    fun content(){
        if(activity.isLandingContentVisible.value == true){
            activity.showLandingContent()
        }
    }
}
