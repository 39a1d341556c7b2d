/*
 * Saves one radio stream and marks it in the user repository as now playing, then creates the
 * player service and the landing screen. After two seconds of main-looper time, it presses the
 * mini player's play button while nothing is loaded. The test then expects the player to hold that
 * stream's URL as streaming audio data.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import android.os.Looper
import app.dao.RadioStreamDao
import app.user.repository.UserRepository
import com.evlario.sen.AppTestRule
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The mini player's play button after a restart: nothing is loaded, so the last-played channel plays again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResumeLastPlayedTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun playWithNothingLoadedResumesTheLastPlayedChannel() {
        app.startApplication()
        // The id given here must match the id passed to updateNowPlayingPersistenceInfo below.
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost:8080/sen1116.mp3")
        runBlocking {
            GlobalContext.get().get<RadioStreamDao>().insertStreams(listOf(stream))
            GlobalContext.get().get<UserRepository>().updateNowPlayingPersistenceInfo("sen1116", true)
        }
        // The service is only created, not bound. The test reads its player directly.
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        landing.binding.miniPlayerBar.exoPlay!!.performClick()
        app.idleUntil { service.player.currentAudioData != null }

        // The safe cast yields null when the player holds another kind of audio data, so the
        // assertion fails in that case too.
        assertEquals(stream.streamURL, (service.player.currentAudioData as? app.notification2.AudioNotificationDataStreaming)?.audioUrl)
    }
}
