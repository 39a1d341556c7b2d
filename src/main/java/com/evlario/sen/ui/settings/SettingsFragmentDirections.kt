/*
 * Each function forwards, with no arguments, to one SettingsNavDirections builder and returns its
 * NavDirections, so callers navigate from settings by these names alone.
 */
package com.evlario.sen.ui.settings

import androidx.navigation.NavDirections

/**
 * The settings screen's names for the actions SettingsNavDirections builds.
 */
object SettingsFragmentDirections {
    fun actionTopNews(): NavDirections = SettingsNavDirections.topNewsAction()
    fun actionTimble(): NavDirections = SettingsNavDirections.onboardingListDebugAction()
    fun actionNotifications(): NavDirections = SettingsNavDirections.pushNotificationsAction()
    fun actionFeedback(): NavDirections = SettingsNavDirections.feedbackAction()
    /**
     * actionDomain builds brateTixAction; look up destinations by the builder's name, not this
     * one.
     */
    fun actionDomain(): NavDirections = SettingsNavDirections.brateTixAction()
}
