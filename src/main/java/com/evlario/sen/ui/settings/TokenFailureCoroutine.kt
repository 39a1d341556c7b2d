/*
 * Shows the message as a long toast, then clears the session and marks the device as not added to
 * the server. It then clears news for you, hides login and clears entitlements on the fragment.
 */
package com.evlario.sen.ui.settings

import android.widget.Toast

internal suspend fun tokenFailureCoroutine(fragment: SettingsFragment, toastMessage: String) {
    Toast.makeText(fragment.requireContext(), toastMessage, Toast.LENGTH_LONG).show()
    fragment.getSessionRepositoryForTest().clearSession()
    fragment.getPreferencesRepositoryForTest().updateIfDeviceAddedToServer(false)
    fragment.callClearNewsForYou()
    fragment.callUpdateLoginVisibility(false)
    fragment.callClearEntitlements()
}
