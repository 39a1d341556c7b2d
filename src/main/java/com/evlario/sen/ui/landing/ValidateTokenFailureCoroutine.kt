package com.evlario.sen.ui.landing

import android.widget.Toast
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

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

/** The block LandingViewModelCallbacks launches when validation reports the account deleted (HTTP 418). */
internal fun ValidateTokenFailureCoroutine(activity: LandingActivity, message: String): suspend CoroutineScope.() -> Unit =
    { activity.validateTokenFailure(message) }

// What the forced logout clears, resolved as LandingActivity resolves it: the session, the device flag and the News For You caches
private val LandingActivity.sessionManager get() = get<UserProfileRepository>()
private val LandingActivity.userRepository get() = get<UserRepository>()
private val LandingActivity.dataDao get() = get<UnstructuredRepository<*>>(named("BEAN_NFY_TEAMSLIST_REPOSITORY"))
private val LandingActivity.newsDao get() = get<UnstructuredRepository<*>>(named("BEAN_NFY_NEWSLIST_REPOSITORY"))
private suspend fun UnstructuredRepository<*>.update(value: Nothing?) = put(value)

/** Back to the start destination, with the toolbar redrawn for the logged-out user. */
private fun LandingActivity.navigateAfterLogout() {
    navController?.let { it.popBackStack(it.graph.startDestinationId, false) }
    refreshToolbar()
}
