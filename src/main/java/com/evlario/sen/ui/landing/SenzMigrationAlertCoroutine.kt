/*
 * Marks the migration alert as shown by storing 2.0f in the view model, then sets the shown event
 * to true.
 */
package com.evlario.sen.ui.landing

suspend fun senzMigrationAlertCoroutine(activity: LandingActivity) {
    activity.viewModel.setIsShownSenzMigrationInformativeAlert(2.0f)
    activity.senzMigrationAlertShownEvent.value = true
}
