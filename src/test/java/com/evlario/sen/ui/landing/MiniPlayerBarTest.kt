package com.evlario.sen.ui.landing

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import app.audio.usecase.AudioStreamResolver
import app.backup.EpisodeStateBackupPreferences
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.podcast.shows.EpisodeState
import app.notification2.AudioNotificationDataStreaming
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.senChannel
import com.evlario.sen.silenceWav
import com.evlario.sen.ui.audio.stopAudio
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mini player bar shows the episode that plays, its buttons pause and play it again (the paused position is saved), and a tap opens the playing channel's sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniPlayerBarTest {
    @get:Rule
    val app = AppTestRule()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun texts(v: View): List<String> {
        fun find(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return find(v).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun theBarShowsTheEpisodeAndItsButtonsPauseAndPlayIt() {
        app.startApplication()
        // A minute of 8 kHz mono 16-bit silence, served at four times the rate it plays: Robolectric's
        // audio track takes samples as fast as they come, so a file served at once ends at once.
        server.enqueue(MockResponse().setBody(silenceWav()).throttleBody(64_000, 1, TimeUnit.SECONDS))
        val service = Robolectric.buildService(FourierPlayerService::class.java).create()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val bar = screen.get().binding.miniPlayerBar
        val episode = AudioNotificationDataStreaming(streamIconRes = 0, streamTitle = "Episode 12",
            streamSubtitle = "The Run Home", streamImgUrl = "", streamAudioLive = false,
            audioUrl = server.url("/episode12.wav").toString(),
            extra = PodcastV2AudioNotificationExtra(EpisodeState(12, 0, 0), 60, "Episode 12"))

        // The bar first settles on nothing played yet (no saved item: the bar is disabled).
        app.idleUntil { screen.get().binding.viewModel.showRetry.value == true }
        runBlocking { GlobalContext.get().get<AudioStreamResolver>().playAnyData(episode) }
        app.idleUntil { bar.exoPause?.visibility == View.VISIBLE && "Episode 12" in texts(bar) }
        assertEquals(View.VISIBLE, bar.visibility)
        assertTrue(texts(bar).toString(), "Episode 12" in texts(bar))
        assertEquals(View.VISIBLE, bar.exoPause?.visibility)
        val exo = service.get().player.getExoPlayer()
        // It has played (the player's thread waits for the clock).
        advanceUntil(50, 100) { exo.currentPosition > 0 }

        bar.exoPause!!.performClick()
        app.idleUntil { !exo.playWhenReady && bar.exoPlay?.visibility == View.VISIBLE }
        assertEquals(false, exo.playWhenReady)
        assertEquals(View.VISIBLE, bar.exoPlay?.visibility)
        // The landing screen's position model saves the paused position, with its backup.
        val backup = GlobalContext.get().get<EpisodeStateBackupPreferences>()
        app.idleUntil { runBlocking { backup.getAllStates() }.any { it.key == 12L } }
        assertTrue(runBlocking { backup.getAllStates() }.single { it.key == 12L }.value > 0)

        bar.exoPlay!!.performClick()
        app.idleUntil { exo.playWhenReady && bar.exoPause?.visibility == View.VISIBLE }
        assertEquals(true, exo.playWhenReady)
        assertEquals(View.VISIBLE, bar.exoPause?.visibility)
        // Stopped, and closed, so that neither its player nor its listeners outlive the test.
        app.stopAudio(service)
        screen.pause().stop().destroy()
    }

    @Test
    fun tappingTheBarWhileAChannelPlaysOpensTheSheet() {
        app.startApplication()
        server.enqueue(MockResponse().setBody(silenceWav(600)).throttleBody(64_000, 1, TimeUnit.SECONDS))
        val service = Robolectric.buildService(FourierPlayerService::class.java).create()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val sheet = { landing.navController?.currentDestination?.id }
        landing.lifecycleScope.launch {
            landing.playStream(server.senChannel())
        }
        advanceUntil(50, 100) { sheet() == R.id.dialogActiveAudio }
        landing.navController!!.navigateUp()
        assertTrue(sheet() != R.id.dialogActiveAudio)

        // Taps are ignored while the channel buffers, which under Robolectric it does between short spells of
        // Playing: the bar is tapped in the main-thread step in which the state its handler reads turns Playing.
        val model = landing.binding.viewModel!!
        var tapped = false
        model.playerStateLiveData.observeForever {
            if (!tapped && model.playerState == PlayerState.Playing) tapped = true.also { landing.binding.miniPlayerBar.performClick() }
        }
        advanceUntil(50, 300) { tapped }
        assertTrue(tapped)
        assertEquals(R.id.dialogActiveAudio, sheet())
        app.stopAudio(service)
        screen.pause().stop().destroy()
    }
}
