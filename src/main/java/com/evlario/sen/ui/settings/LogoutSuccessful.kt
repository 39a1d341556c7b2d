/*
 * Waits one second, then clears the session, device-registration flag, cached news and
 * entitlements before setting login visibility to false.
 */
package com.evlario.sen.ui.settings

import kotlinx.coroutines.delay

internal suspend fun SettingsFragment.logoutSuccessful() {
    delay(1000L)
    getSessionRepositoryFor().clearSession()
    getPreferencesRepositoryFor().updateIfDeviceAddedToServer(false)

    callClearNewsForYou()
    callClearEntitlements()

    updateLoginVisibility(false)
}
