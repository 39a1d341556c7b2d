package com.evlario.sen.ui.settings

/**
 * What SettingsListener launches for the view model's callbacks: logoutAsync reports success as
 * login-submitted, deleteAccountAsync as forgot-password.
 */
internal suspend fun settingsLoginSubmitted(fragment: SettingsFragment) = fragment.logoutSuccessful()

internal suspend fun settingsForgotPassword(fragment: SettingsFragment) = fragment.deleteAccountSuccessful()
