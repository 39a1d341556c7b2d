/*
 * Signs a user in with session token token-1, then points UserProfileApiService at a MockWebServer
 * that answers every request with 418 and an errorMessage. It opens LandingActivity and waits
 * until a toast has appeared and the session reports logged out. Finally it checks that the
 * request was a validateSessionToken call for that token, that the toast shows the server's
 * message, and that the user stays logged out.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import app.profile.UserProfileApiService
import app.user.repository.UserProfileRepository
import com.evlario.sen.AppTestRule
import com.evlario.sen.api
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The landing screen validates the session on resume; HTTP 418 (account deleted) logs the user out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForcedLogoutTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun aDeletedAccountIsLoggedOut() {
        app.startApplication()
        // A factory, so each resolve builds a client on this test's server rather than on the
        // app's.
        loadKoinModules(module { factory<UserProfileApiService> { server.api() } })
        val session = GlobalContext.get().get<UserProfileRepository>()
        runBlocking {
            session.storeLogin(AuthResponse.LoginSuccess(userId = "u1", session = SessionResponse(sessionExpiry = 3600, sessionToken = "token-1")))
        }
        // Set after the login is stored, and applied to every path, so the landing screen's first
        // call gets the 418.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(418).setBody("""{"errorMessage":"Account deleted"}""")
        }

        Robolectric.buildActivity(LandingActivity::class.java).setup()
        // The toast and the logout may land in separate main-thread steps, so the wait needs both.
        app.idleUntil { ShadowToast.getTextOfLatestToast() != null && !runBlocking { session.isLoggedIn().first() } }

        // takeRequest returns the earliest recorded request, so the session check is the first
        // call the server received.
        assertEquals("/v2/auth/validateSessionToken/token-1", server.takeRequest().path)
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { session.isLoggedIn().first() })
    }
}
