package com.evlario.sen.ui.landing

import android.os.Bundle
import kotlinx.coroutines.flow.first
import timber.log.Timber
import navigation.LandingDirections
import app.push.notifications.TabNotificationIntents

/**
 * Opens the tab that a notification [bundle] points to: remote tabs by their
 * Android URL, native tabs through their own directions and tabs of any other
 * type through the default directions.
 */
internal class DeeplinkTabNavigator(
    private val bundle: Bundle,
    private val activity: LandingActivity
) {

    suspend fun navigate() {
        // A bundle that holds no tab deeplink ends navigation silently.
        val deeplink = TabNotificationIntents().fromBundle(bundle) ?: return
        // An empty tab key could never match a tab identifier, so it is logged and dropped.
        if (deeplink.tab.isEmpty()) {
            Timber.d("FirebaseMessaging - empty tab key from notification payload...")
            return
        }

        // Only the first settings value is read, so later settings changes do not affect this
        // navigation.
        val settings = activity.settingsRepository.observeSettings().first()
        // A missing settings object, tab list or matching identifier ends navigation with nothing
        // opened.
        val tab = settings?.tabsList?.firstOrNull {
            it.identifier == deeplink.tab
        } ?: return

        when (tab.type) {
            "remote" -> activity.openUrl(tab.androidURL)
            "native" -> {
                val action = activity.nativeTabDirections(tab.identifier)
                // With no nav controller yet, the navigation is skipped.
                activity.getNavController()?.navigate(action)
            }
            else -> {
                // Any type other than remote or native, including an unknown one, falls back to
                // the default tab.
                val action = LandingDirections.actionDefaultTab()
                activity.getNavController()?.navigate(action)
            }
        }
    }
}
