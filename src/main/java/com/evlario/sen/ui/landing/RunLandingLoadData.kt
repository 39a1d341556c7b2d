/*
 * Suspends the caller until the activity has finished loading its landing data.
 */
package com.evlario.sen.ui.landing

suspend fun runLandingLoadData(
    activity: LandingActivity
) {
    activity.loadLandingData()
}
