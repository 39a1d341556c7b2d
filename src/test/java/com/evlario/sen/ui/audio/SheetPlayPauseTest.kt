package com.evlario.sen.ui.audio

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.audio.usecase.AvoidPlayingSameAudioUseCase
import app.notification2.AudioNotificationDataStreaming
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.R
import com.evlario.sen.senChannel
import com.evlario.sen.silenceWav
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The active audio sheet's own buttons pause and play a channel played from the landing screen; a second
 * request for the playing channel does not request its stream again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SheetPlayPauseTest {
    @get:Rule
    val app = AppTestRule()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theSheetsButtonsPauseAndPlayTheChannel() {
        app.startApplication()
        // Ten minutes of silence, served at once.
        server.enqueue(MockResponse().setBody(silenceWav(600)))
        val service = Robolectric.buildService(FourierPlayerService::class.java).create()
        val exo = service.get().player.getExoPlayer()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val state = { landing.binding.viewModel!!.playerState }
        val controls = { GlobalContext.get().get<ChromecastPlayerServiceBinder>().getPlayerView() }
        landing.lifecycleScope.launch {
            landing.playStream(server.senChannel())
        }
        // The sheet opens and its controls get the player (the player's thread waits for the clock).
        advanceUntil(50, 100) { controls()?.player == exo && state() == PlayerState.Playing }
        assertEquals(R.id.dialogActiveAudio, landing.navController?.currentDestination?.id)
        assertEquals(exo, controls()?.player)

        controls()!!.findViewById<View>(R.id.exo_pause).performClick()
        app.idleUntil { !exo.playWhenReady }
        assertEquals(false, exo.playWhenReady)
        controls()!!.findViewById<View>(R.id.exo_play).performClick()
        app.idleUntil { exo.playWhenReady }
        assertEquals(true, exo.playWhenReady)
        // Stopped: the binder stays in the process, and the next test's listeners would take this channel as playing.
        app.stopAudio(service)
        screen.pause().stop().destroy()
    }

    @Test
    fun aSecondRequestForThePlayingChannelDoesNotRequestItAgain() {
        app.startApplication()
        // Robolectric's audio track takes at once what it is given: served four times as fast as it plays, the
        // channel reaches Playing now and then, and the rounds below hold it there.
        server.enqueue(MockResponse().setBody(silenceWav(600)).throttleBody(64_000, 1, TimeUnit.SECONDS))
        val service = Robolectric.buildService(FourierPlayerService::class.java).create()
        val exo = service.get().player.getExoPlayer()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val stream = server.senChannel()
        val playing = { GlobalContext.get().get<AvoidPlayingSameAudioUseCase>().getCurrentlyPlayingAudio() }
        landing.lifecycleScope.launch { landing.playStream(stream) }
        // The player's thread runs only at the start of each round, so a Playing the skip has seen holds after it. The
        // wait ends on this request's own Playing: that of this test's player (after its PreparingPlay), seen by the
        // skip with this stream, one request served (the binder, kept in the process, reports what it had first).
        val player = shadowOf(exo.playbackLooper).apply { pause() }
        advanceUntil(10, 1500) {
            player.idle(); shadowOf(Looper.getMainLooper()).idle()
            service.get().player.playerState == PlayerState.Playing && server.requestCount == 1 &&
                (playing() as? AudioNotificationDataStreaming)?.audioUrl == stream.streamURL
        }
        val again = landing.lifecycleScope.launch { landing.playStream(stream) }
        app.idleUntil { again.isCompleted }
        player.unPause()
        assertEquals(PlayerState.Playing, landing.binding.viewModel!!.playerState)
        advanceUntil(10, 50) { server.requestCount > 1 }
        assertEquals(1, server.requestCount)
        app.stopAudio(service)
        screen.pause().stop().destroy()
    }
}
