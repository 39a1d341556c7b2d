/*
 * Draws the activity's bottom content with its bottom navigation only while the visibility state
 * is true; null or false draws nothing.
 */
package com.evlario.sen.ui.landing

import androidx.compose.runtime.Composable

class LandingBottomContentInner(private val activity: LandingActivity) {

    @Composable
    fun content(){
        if(activity.isBottomContentVisible.value == true){
            activity.BottomContent(activity.bottomNavigation)
        }
    }
}
