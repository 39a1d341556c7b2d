/*
 * Shows the loading state, runs the activity's onboarding setup, then hides the loading state.
 */
package com.evlario.sen.ui.landing

suspend fun landingActivityOnCreateDelayed(
    activity: LandingActivity
) {
    activity.showLoading()
    activity.setUpOnboarding()
    activity.hideLoading()
}
