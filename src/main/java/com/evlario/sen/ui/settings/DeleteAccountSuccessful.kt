package com.evlario.sen.ui.settings

import android.widget.Toast
import com.evlario.sen.R
import androidx.navigation.fragment.NavHostFragment

/**
 * Confirms the deletion, clears the local session data and navigates back.
 */
internal suspend fun SettingsFragment.deleteAccountSuccessful() {
    val text = getString(R.string.account_deleted_successfully)
    // Skips the toast and navigation when the fragment has no view; session data is still cleared
    // in that case.
    if (view != null) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    // Session and device-registration state are cleared before navigating away from this screen.
    getSessionRepositoryFor().clearSession()
    getPreferencesRepositoryFor().updateIfDeviceAddedToServer(false)

    callClearNewsForYou()
    callClearEntitlements()

    if (view == null) return
    NavHostFragment.findNavController(this).navigateUp()
}
