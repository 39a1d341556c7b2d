package com.evlario.sen.ui.landing

import androidx.navigation.NavController

/**
 * Reference to the activity's navigation controller.
 */
private class NavigationControllerRefAlt(private val activity: LandingActivity) : () -> NavController {
    /**
     * Reads the controller at call time, not when this reference is built.
     */
    override fun invoke(): NavController = activity.navController!!
}
