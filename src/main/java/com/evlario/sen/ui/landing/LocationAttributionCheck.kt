package com.evlario.sen.ui.landing

/** Runs the activity's location attribution update. */
internal class LocationAttributionCheck(private val activity: LandingActivity) {
    /**
     * Shares the same update as the retry holder; the two differ only in name.
     */
    suspend fun check() { activity.updateLocationAttribution() }
}
