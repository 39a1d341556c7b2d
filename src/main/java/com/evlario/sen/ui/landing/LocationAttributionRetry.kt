package com.evlario.sen.ui.landing

/** Runs the activity's location attribution update again. */
internal class LocationAttributionRetry(private val activity: LandingActivity) {
    /**
     * Calls the same update as the check, so its effect is identical.
     */
    suspend fun retry() { activity.updateLocationAttribution() }
}
