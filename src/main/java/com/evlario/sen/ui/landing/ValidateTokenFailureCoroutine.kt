package com.evlario.sen.ui.landing

import android.widget.Toast

private suspend inline fun LandingActivity.validateTokenFailure(message: String) {
    Toast.makeText(
        baseContext,
        message,
        Toast.LENGTH_LONG
    ).show()

    // Session, device-registration flag and both cached DAO rows are all cleared before navigation
    // away.
    sessionManager.clearSession()
    userRepository.updateIfDeviceAddedToServer(false)
    dataDao.update(null)
    newsDao.update(null)

    navigateAfterLogout()
}
