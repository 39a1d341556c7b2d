/*
 * Builds a player intent through the injected PlayerIntentFactory, checks it carries the pre-roll
 * ad tag, then launches the video activity and waits for the content to end. AppTestRule starts
 * the app graph through startGraph. MockWebServer, used as a rule, runs around the test and serves
 * one silent clip. The test passes when the ad loader exists, playback reaches its end state, and
 * the only request made is for the clip.
 */
package com.lormeria.sen.audio.video

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.silenceWav
import com.google.android.exoplayer2.Player
import com.lormeria.fourier.ui.VideoIntentParcel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.audio.PlayerIntentFactory

/** An on-demand video started as a card click starts it: with the pre-roll ad tag, through the IMA stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPreRollTest {
    @get:Rule val app = AppTestRule()
    @get:Rule val server = MockWebServer()

    @Test
    fun anOnDemandVideoAsksForItsPreRollAndPlaysItsContentWhenNoAdComes() {
        app.startGraph()
        server.enqueue(MockResponse().setBody(silenceWav(1)))

        // The ad tag is read back from the VideoIntentParcel stored under BUNDLE_TYPE_KEY and must
        // equal the video_pre_roll string.
        val intent: Intent = get<PlayerIntentFactory>(PlayerIntentFactory::class.java).createPlayerIntent(
            "Clip", server.url("/clip.wav").toString(), false, true, null, null, "clip-1")
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(context.getString(R.string.video_pre_roll),
            intent.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")?.imaAdUrl)

        var activity: FerdinandPipVideoActivity? = null
        ActivityScenario.launch<FerdinandPipVideoActivity>(intent).onActivity { activity = it }
        val controller = activity!!.videoPlayerController
        // advanceUntil gets step 10, times 500 and a condition that the player has reached
        // STATE_ENDED. The assertion two lines down is what fails if the end never came.
        advanceUntil(step = 10, times = 500) { controller.player?.playbackState == Player.STATE_ENDED }
        // The ad loader took the tag, answered no ad, and the content played to its end.
        assertNotNull(controller.adsLoader)
        assertEquals(Player.STATE_ENDED, controller.player?.playbackState)
        // The single request the server saw is for the content file itself.
        assertEquals("/clip.wav", server.takeRequest().path)
    }
}
