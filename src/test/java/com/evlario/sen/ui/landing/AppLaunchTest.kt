/*
 * Starts the app online against a MockWebServer that serves only the settings feed, which lists
 * three native tabs, and checks where the splash screen routes. A one-time login link leads to
 * LoginActivity carrying its token, a plain launch leads to LandingActivity on the today feed, and
 * a tab notification's intent opens LandingActivity straight on the fixture pager. splashRoutesTo
 * builds SplashActivity with an intent, runs two seconds of the main looper's clock, and returns
 * the next activity intent the splash started without starting it. The landing test then builds
 * LandingActivity from that intent itself, and checks one bottom-bar label per feed tab.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.push.notifications.TabDisplayNotificationUseCase
import app.push.notifications.TabNotificationIntents
import com.evlario.sen.ui.SplashActivity
import com.evlario.sen.ui.login.LoginActivity
import android.view.ViewGroup
import android.widget.TextView
import com.evlario.sen.AppTestRule
import com.evlario.sen.startOnline
import com.evlario.sen.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The program as the launcher starts it: the application from the manifest, the splash screen,
 * and the screen it routes to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLaunchTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    // The static feed server: the settings feed with its tabs; the other feeds are not there.
    private val server = MockWebServer().apply {
        // Any path other than the settings feed gets a 404, so the settings feed is the only feed
        // the app can load.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v1/feeds/settings.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"tabs": [{"id": 1, "identifier": "todayonsen", "type": "native"},
                    {"id": 2, "identifier": "videos", "type": "native"}, {"id": 3, "identifier": "settings", "type": "native"}]}""")
        }
    }

    @Before
    fun startApplication() = app.startOnline(server)

    @After
    fun stopServer() = server.shutdown()

    private fun splashRoutesTo(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Two seconds of clock let the splash finish its work and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Robolectric records the started intent without launching it; the tests read its
        // component and extras.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aOneTimeLoginLinkOpensSignInWhileLoggedOut() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.radio.example/login?token=otl-1"))
        val next = splashRoutesTo(link)
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // The link's token query parameter must reach LoginActivity as the otl extra.
        assertEquals("otl-1", next.getStringExtra("otl"))
    }

    @Test
    fun theSplashOpensTheLandingScreenOnTheTodayFeed() {
        val next = splashRoutesTo(Intent(context, SplashActivity::class.java))
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        // Building from the splash's own intent keeps any extras the splash put on it.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.fragment_ferdinand_today, landing.navController?.currentDestination?.id)

        // The bottom bar shows the tabs of the settings feed the splash downloaded.
        val bar = landing.findViewById<ViewGroup>(R.id.landingBottomBar)
        // Reads each bar child's label, in the bar's order.
        fun tabs() = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.bottomBarLabel).text.toString() }
        // The bar fills asynchronously; three children match the three tabs of the served feed.
        app.idleUntil { bar.childCount == 3 }
        // The labels come from string resources and follow the feed's order: today, videos,
        // settings.
        assertEquals(listOf(R.string.title_today, R.string.title_video, R.string.title_settings).map(context::getString), tabs())
    }

    @Test
    fun aTabNotificationOpensTheLandingScreenOnThatTab() {
        // The intent of the notification a "tab" push message shows, as the push code builds it.
        val payload = TabDisplayNotificationUseCase(context).toPayload(mapOf("tab" to "fixture", "title" to "Tonight"))!!
        val intent = TabNotificationIntents().createIntent(context, payload)
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        // Waits for the landing screen to handle the notification intent and navigate to the
        // fixture pager.
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.fragment_fixture_pager }
        assertEquals(R.id.fragment_fixture_pager, landing.navController?.currentDestination?.id)
    }
}
