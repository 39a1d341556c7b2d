/*
 * Routes a settings selection on the fragment's lifecycle scope. Count 0 logs out by sending the
 * stored FCM token and device id as a DeviceRequest to logoutAsync, and count 1 opens the
 * delete-user dialog.
 */
package com.evlario.sen.ui.settings

import androidx.lifecycle.lifecycleScope
import app.session.ItemCount
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import kotlinx.coroutines.launch

/**
 * 0 logs the device out, 1 shows the delete user dialog.
 */
fun SettingsFragment.onLogoutSelectedEvent(count: ItemCount) {

    lifecycleScope.launch {

        // Any other count matches no branch, so the launched coroutine ends without doing
        // anything.
        when (count.count) {

            0 -> {
                lifecycleScope.launch {
                    logoutSelected()
                }
            }

            1 -> {
                lifecycleScope.launch {
                    callShowDeleteUserDialog()
                }
            }

        }

    }

}

/**
 * Sends the device request to the backend via logoutAsync(deviceRequest).
 */
internal suspend fun SettingsFragment.logoutSelected() {

    val fcmToken = getPreferencesRepositoryFor().getFCMToken()
    val deviceId = getPreferencesRepositoryFor().getDeviceId()
    val deviceRequest = DeviceRequest(fcmToken, deviceId)

    getSubscriptionViewModelFor().logoutAsync(deviceRequest)

}
