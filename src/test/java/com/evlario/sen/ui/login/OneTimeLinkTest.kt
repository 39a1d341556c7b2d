/*
 * Checks that a sign-in link opened through the launcher reaches LoginActivity, which makes
 * exactly one sign-in call with the link's token and stores the session it returns. The test
 * starts the app graph, binds AuthApi to the mock server and queues a single sign-in reply. It
 * then builds SplashActivity with a VIEW intent whose query carries the token and captures the
 * activity it starts. Finally it builds that activity from the captured intent and reads back the
 * recorded request and the SessionStore from the global Koin context.
 */
package com.evlario.sen.ui.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import auth.AuthApi
import auth.session.SessionStore
import com.evlario.sen.AppTestRule
import com.evlario.sen.api
import com.evlario.sen.ui.SplashActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The e-mailed sign-in link, opened through the launcher, signs in with its token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneTimeLinkTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun theLinkOpensSignInWhichSignsInWithItsToken() {
        app.startApplication()
        // The module is loaded after startApplication and before any activity exists, so the
        // activities resolve an AuthApi whose base is the mock server.
        loadKoinModules(module { factory<AuthApi> { server.api() } })
        // The session token in this reply, token-1, is the value the session store must return
        // further down.
        server.enqueue(MockResponse().setBody("""{"userId":"user-7","session":{"expiry":3600,"token":"token-1","reset":"renew-1"}}"""))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/login?token=otl-1"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        var signIn: Intent? = null
        // The splash may start its next activity only after queued work runs, so the looper is
        // idled until a started intent shows up.
        app.idleUntil { signIn = shadowOf(splash).nextStartedActivity; signIn != null }
        assertEquals(LoginActivity::class.java.name, signIn!!.component?.className)

        // Building LoginActivity from the very intent the splash produced is what carries the
        // otl-1 token into the sign-in call.
        Robolectric.buildActivity(LoginActivity::class.java, signIn).setup()
        // This waits up to five seconds, and the !! fails the test if no request arrived in that
        // time.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/auth/oneTouchLogin", request.path)
        assertEquals("otl-1", request.getHeader("otl"))
        val session = GlobalContext.get().get<SessionStore>()
        // The session is written asynchronously, so the store is polled until it holds the reply's
        // token.
        app.idleUntil { runBlocking { session.getAccessToken() } == "token-1" }
        assertEquals("token-1", runBlocking { session.getAccessToken() })
        // The link is used once: no second sign-in with the same token.
        app.idleUntil(100) { false }
        // Exactly one request means that neither the splash nor a second LoginActivity pass
        // repeated the sign-in.
        assertEquals(1, server.requestCount)
    }
}
