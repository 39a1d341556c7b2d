package com.lormeria.bardeen.feature.domain.nowplaying

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.audio.usecase.AudioStreamResolver
import app.nowplaying.NowPlayingNotificationViewModel
import com.evlario.sen.AppTestRule
import com.evlario.sen.startOnline
import com.evlario.sen.silenceWav
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.sen.data.model.RadioStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

/** The now-playing refresh gives the playing live channel's notification the show on air (and its SEN Talk). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NowPlayingRefreshTest {
    @get:Rule
    val app = AppTestRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theRefreshRetitlesThePlayingChannelWithTheShowOnAir() {
        val now = Instant.now().epochSecond
        fun t(offset: Long) = Instant.ofEpochSecond(now + offset).toString()
        // A minute of silence, served at the rate it plays, as the live stream.
        val wav = silenceWav()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/v1/feeds/now-playing.json" -> MockResponse().setBody("""{"channels": [{"channelID": "sen1116",
                    "channelName": "SEN 1116", "timeSlots": [{"id": "a", "name": "Breakfast", "start": "${t(-600)}", "end": "${t(600)}",
                    "supportsTalk": true, "baseShowId": "show-7"}]}]}""")
                "/sen1116.wav" -> MockResponse().setBody(wav.clone()).throttleBody(16_000, 1, TimeUnit.SECONDS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        app.startOnline(server)
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()
        // The landing screen's now-playing model, started as the landing screen starts it.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val model: NowPlayingNotificationViewModel by screen.get().viewModel()
        model.start()

        // The listener plays SEN 1116 live before any now-playing feed is stored: it plays under its channel name.
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = server.url("/sen1116.wav").toString())
        screen.get().lifecycleScope.launch { GlobalContext.get().get<AudioStreamResolver>().resolveStream(stream) }
        app.idleUntil { service.player.currentAudioData != null }
        assertEquals("SEN 1116", service.player.currentAudioData?.title)

        // The refresh loop downloads the feed; the playing item takes the show on air as its title, with its
        // voice messages (SEN Talk) and base show.
        val refresh = GlobalContext.get().get<RefreshNowPlayingUseCase>()
        refresh.onResume(screen.get())
        app.idleUntil { service.player.currentAudioData?.title == "Breakfast" }
        refresh.onPause(screen.get())
        assertEquals(listOf("Breakfast", "SEN 1116", true, "show-7"),
            service.player.currentAudioData?.let { listOf(it.title, it.subtitle, it.supportTalk, it.baseShowId) })
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }
}
