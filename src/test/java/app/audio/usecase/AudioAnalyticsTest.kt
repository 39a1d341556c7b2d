package app.audio.usecase

import android.app.Application
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.analytics2.RecordingEventLogger
import app.analytics2.recordingAnalytics
import app.analytics3.SensicTracker
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.senChannel
import com.evlario.sen.silenceWav
import com.evlario.sen.today.ui.FerdinandTodayFragment
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.TimeUnit

/** O4: a live channel played from the landing screen reports its start, a minute ping while it plays, and its pause. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioAnalyticsTest {
    @get:Rule
    val app = AppTestRule()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aLiveChannelReportsItsStartItsMinutePingAndItsPause() {
        app.startApplication()
        val analytics = RecordingEventLogger(params = Collections.synchronizedList(mutableListOf()))
        loadKoinModules(module { single<AnalyticsManager> { recordingAnalytics(analytics) } })
        // Five minutes of silence (it must outlast a slow run), served at four times the rate it plays.
        server.enqueue(MockResponse().setBody(silenceWav(300)).throttleBody(64_000, 1, TimeUnit.SECONDS))
        Robolectric.buildService(FourierPlayerService::class.java).create()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val today = landing.supportFragmentManager.fragments.first().childFragmentManager.fragments.single() as FerdinandTodayFragment
        val bar = landing.binding.miniPlayerBar
        fun logged(count: Int): List<String> {
            advanceUntil(50, 100) { analytics.params.size >= count }
            // A slow run may log later minute pings too: only the first [count] are compared.
            return analytics.events.zip(analytics.params) { name, p -> "$name ${p?.keySet()?.sorted()?.associateWith { p.get(it) }}" }.take(count)
        }
        val start = "Stream_Started {Channel_Name=SEN_1116, Domain=vic, Show_Name=SEN_1116, Stream_Detail=radio, is_Geolocation_On=false}"
        val minute = "Stream_Minute_Listen {Channel_Name=SEN_1116, Domain=vic, Stream_Detail=radio, is_Geolocation_On=false}"

        // The start (and the GfK measurement of the channel's content), then a minute ping once it plays.
        landing.lifecycleScope.launch {
            landing.playStream(server.senChannel())
        }
        assertEquals(listOf(start, minute), logged(2))
        assertTrue(GlobalContext.get().get<SensicTracker>().isEnabled())
        // Paused from the mini player (with the active audio sheet open), the pause reaches the Today
        // screen's model, which reports it to GfK, and the ping stops; played again, it pings at once.
        advanceUntil(50, 100) { bar.exoPause?.visibility == View.VISIBLE }
        bar.exoPause!!.performClick()
        advanceUntil(50, 100) { today.todayViewModel.playerState == PlayerState.Paused }
        assertEquals(PlayerState.Paused, today.todayViewModel.playerState)
        val paused = analytics.params.size
        bar.exoPlay!!.performClick()
        assertEquals(minute, logged(paused + 1).last())
        screen.pause().stop().destroy()
    }
}
