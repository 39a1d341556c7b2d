/*
 * Navigates the activity to the destination built by NavDirections.factory.create().
 */
package com.evlario.sen.ui.landing

import app.crashlytics.NavDirections
import app.ui.navigate

fun senzMigrationAlertFirstAction(activity: LandingActivity) {
    activity.navigate(NavDirections.factory.create())
}
