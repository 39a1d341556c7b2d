/*
 * Checks the landing screen's stream gates end to end. In the first test, a login-only channel
 * returns `NeedsLogin` and starts the login screen with the channel's keys. A channel needing an
 * expat, in a region with a paywall and no entitlement, returns null and is kept as the current
 * stream. In the second test, a landing screen started with a stream key requests that channel's
 * audio from a mock server and shows the active audio dialog.
 */
package ui.audio

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.dao.RadioStreamDao
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.senChannel
import com.evlario.sen.silenceWav
import com.lormeria.fourier.background.service.FourierPlayerService
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import androidx.lifecycle.lifecycleScope
import app.audio.adapter.StreamLoginState
import app.persistence.unstructured.UnstructuredRepository
import com.evlario.sen.AppTestRule
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.LoginActivity
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import entitlements.EntitlementFlags
import geo.FerdinandPreferences
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Playing a channel from the landing screen: the login gate and the regional paywall gate; the channel played after the sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayStreamGatesTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aLoginChannelAsksForLoginAndAPaywalledOneIsHeldBack() {
        app.startApplication()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        // `playStream` is awaited on the activity's lifecycle scope. `result` starts as `Unit` so
        // a null return can be told apart from a call that has not finished yet.
        fun play(stream: RadioStream): StreamLoginState? {
            var result: Any? = Unit
            landing.lifecycleScope.launch { result = landing.playStream(stream) }
            app.idleUntil { result != Unit }
            return result as StreamLoginState?
        }

        // Logged out: the channel needing a login opens the sign-in screen for it.
        val gated = RadioStream(id = "sen-plus", name = "SEN+", requireLogin = true, loginIdentifier = "senplus",
            streamURL = "http://localhost/sen-plus.mp3")
        assertEquals(StreamLoginState.NeedsLogin::class.java, play(gated)?.javaClass)
        // `nextStartedActivity` hands out each started intent once. The wait loop keeps asking
        // until one appears and stops as soon as `login` is set.
        var login = shadowOf(landing).nextStartedActivity
        app.idleUntil { login != null || shadowOf(landing).nextStartedActivity.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login?.component?.className)
        // The login intent carries the stream's ID under "stream_key" and its login identifier
        // under "login_identifier".
        assertEquals("sen-plus", login?.getStringExtra("stream_key"))
        assertEquals("senplus", login?.getStringExtra("login_identifier"))

        // The region has a paywall and nothing is subscribed: the channel needing an expat is held
        // back (to play after a purchase), not played.
        EntitlementFlags.getExpat().value = null
        // The paywall entry is keyed by the region code currently stored in the preferences, so it
        // applies to the region the landing screen reads.
        runBlocking {
            val region = GlobalContext.get().get<FerdinandPreferences>().getCurrentState().state.regionCode
            GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))
                .save(SettingsResponse(paywallObject = mapOf(region to PaywallRegionResponse())))
        }
        val paywalled = RadioStream(id = "sen-expat", name = "SEN Expat", requireExpatInOtherRegion = true,
            streamURL = "http://localhost/sen-expat.mp3")
        // Null means the stream was neither played nor sent to login.
        assertNull(play(paywalled))
        assertEquals(paywalled, landing.currentStream)
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    /** After that sign-in (or sign-up), the landing screen opened with the channel's key plays the channel. */
    @Test
    fun theLandingScreenOpenedAfterTheSignInPlaysItsChannel() {
        app.startApplication()
        // The server holds one response of silent audio, which is enough for the single request
        // the landing screen makes.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody(silenceWav(600))) }
        // Creating the service builds its player. The ExoPlayer is kept so it can be released at
        // the end.
        val exo = Robolectric.buildService(FourierPlayerService::class.java).create().get().player.getExoPlayer()
        // The stored channel points at the mock server, so playing it produces a request the test
        // can observe.
        runBlocking { GlobalContext.get().get<RadioStreamDao>().insertStreams(listOf(server.senChannel())) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), LandingActivity::class.java).putExtra("start_stream", "sen-1116")
        val screen = Robolectric.buildActivity(LandingActivity::class.java, intent).setup()
        // The test waits until the server has seen a request and the navigation controller shows
        // the active audio dialog.
        advanceUntil(50, 100) { server.requestCount > 0 && screen.get().navController?.currentDestination?.id == R.id.dialogActiveAudio }
        // The request path shows the channel from the intent's "start_stream" key was the one
        // played.
        assertEquals("/sen1116.wav", server.takeRequest(1, TimeUnit.SECONDS)?.path)
        assertEquals(R.id.dialogActiveAudio, screen.get().navController?.currentDestination?.id)
        // The activity is destroyed first, then the player is released, then the server is shut
        // down.
        screen.pause().stop().destroy()
        exo.release()
        server.shutdown()
    }
}
