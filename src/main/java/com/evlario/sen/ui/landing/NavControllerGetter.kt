/*
 * Used as a zero-argument function that returns the activity's navController, throwing
 * NullPointerException while it is still null.
 */
package com.evlario.sen.ui.landing

import androidx.navigation.NavController

// Bound reference to LandingActivity::navController.
class NavControllerGetter(private val activity: LandingActivity) : () -> NavController {
    override fun invoke(): NavController = activity.navController!!
}
