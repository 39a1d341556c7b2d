/*
 * Suspending wrapper that only calls callResetCrashlyticsId on the given settings fragment.
 */
package com.evlario.sen.ui.settings

internal suspend fun crashlyticsReportCoroutine(fragment: SettingsFragment) {
    fragment.callResetCrashlyticsId()
}
