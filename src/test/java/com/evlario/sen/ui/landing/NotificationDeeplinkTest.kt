/*
 * Drives the landing screen through intents that come from outside it and checks where each one
 * lands: a push message handed to the messaging service, a poll notification's content intent, and
 * the confetti extra that sign-up sets. Before each test the app starts against a MockWebServer.
 * That server answers only the podcast catalogue path, with one show whose id is 42, and returns
 * 404 for every other path. Any show details on screen must therefore come from that catalogue.
 * `tap` starts the landing activity with the intent a pending intent saved, as a user's tap on the
 * notification would.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.push.notifications.PollDisplayNotificationUseCase
import app.push.notifications.PollPushNotificationPayload
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.common.notifications.FerdinandPushNotificationsService
import com.evlario.sen.startOnline
import com.google.firebase.messaging.RemoteMessage
import nl.dionsegijn.konfetti.xml.KonfettiView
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
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The intents the app opens the landing screen with (its notifications, the sign-up's exit) land where they point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDeeplinkTest {

    /**
     * The application context, used here to reach the notification manager and to build the
     * confetti intent.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    // The static feeds: the podcast catalogue; the others are not there.
    private val server = MockWebServer().apply {
        // Requests for any other feed get a 404, so a screen that needs one sees it missing
        // instead of waiting for an answer.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v2/feeds/podcasts.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"shows": [{"id": 42, "title": "Footy Talk"}]}""")
        }
    }

    @Before
    fun startApplication() = app.startOnline(server)

    /**
     * Releases the server this test instance created.
     */
    @After
    fun stopServer() = server.shutdown()

    /**
     * Robolectric's PendingIntent shadow exposes the Intent that the pending intent wraps. setup()
     * then takes the activity through create, start and resume with that intent.
     */
    private fun tap(notification: PendingIntent) =
        Robolectric.buildActivity(LandingActivity::class.java, shadowOf(notification).savedIntent).setup()

    @Test
    fun aNewEpisodePushOpensItsShowProfileOnceOnTheSyncedCatalogue() {
        // Delivers a data-only FCM message straight to the service's onMessageReceived. The show
        // id travels as the string "42", and the notification it posts is the one the test then
        // taps.
        Robolectric.setupService(FerdinandPushNotificationsService::class.java).onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("title" to "New episode", "podcastShowId" to "42")).build()
        )
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so the test idles until the manager's shadow
        // holds one.
        app.idleUntil { manager.allNotifications.isNotEmpty() }
        // single() fails if the push posted more than one notification.
        val screen = tap(manager.allNotifications.single().contentIntent)
        val landing = screen.get()

        // The show is not stored before the push: its title comes from the catalogue the deep link syncs.
        app.idleUntil { landing.findViewById<TextView>(R.id.txt_podcast_hero_title)?.text == "Footy Talk" }
        // The profile destination must receive the id as a Long: the string "42" in the push must
        // arrive here as 42L.
        assertEquals(R.id.fragment_telviLia_show_profile, landing.navController?.currentDestination?.id)
        assertEquals(42L, landing.navController!!.currentBackStackEntry!!.arguments!!.getLong("showId"))
        assertEquals("Footy Talk", landing.findViewById<TextView>(R.id.txt_podcast_hero_title).text.toString())

        // Back on Today, the screen paused and resumed stays there.
        landing.navController!!.popBackStack()
        // Pausing and resuming must not send the screen back to the profile. The idle with a
        // condition that never holds gives any navigation queued by the resume time to run before
        // the check.
        screen.pause().resume()
        app.idleUntil(100) { false }
        assertEquals(R.id.fragment_ferdinand_today, landing.navController?.currentDestination?.id)
    }

    @Test
    fun aPollNotificationOpensTheActiveAudioSheet() {
        // Taken from the Koin graph the app started, so the content intent is built the same way
        // the app builds it for its poll notifications.
        val polls = GlobalContext.get().get<PollDisplayNotificationUseCase>()
        val landing = tap(polls.createContentIntent(PollPushNotificationPayload(title = "Poll", description = "Vote now"))).get()
        // Navigation to the sheet happens after setup returns, so the test waits for it.
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.dialogActiveAudio }
        assertEquals(R.id.dialogActiveAudio, landing.navController?.currentDestination?.id)
    }

    @Test
    fun theSignUpsExitToLandingStartsTheConfetti() {
        // The extra SignupSenOneFragment.exitToLanding puts on its landing intent.
        val intent = Intent(context, LandingActivity::class.java).putExtra("SHOW_KONFETTI_KEY", true)
        val confetti = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get().findViewById<KonfettiView>(R.id.konfettiView)
        // The confetti starts after setup returns, so the test clock advances until a system is
        // active. The assertion below then requires exactly one system.
        advanceUntil { confetti.getActiveSystems().isNotEmpty() }
        assertEquals(1, confetti.getActiveSystems().size)
    }
}
