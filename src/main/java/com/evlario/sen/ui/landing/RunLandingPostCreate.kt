/*
 * Runs the activity's post-create step synchronously on the calling thread.
 */
package com.evlario.sen.ui.landing

fun runLandingPostCreate(
    activity: LandingActivity
) {
    activity.runPostCreate()
}
