/*
 * Suspending wrapper that only calls callCopyCrashlyticsId on the given settings fragment.
 */
package com.evlario.sen.ui.settings

internal suspend fun crashlyticsSetupCoroutine(fragment: SettingsFragment) {
    fragment.callCopyCrashlyticsId()
}
