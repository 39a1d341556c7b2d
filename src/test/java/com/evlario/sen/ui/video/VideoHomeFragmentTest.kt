package com.evlario.sen.ui.video

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.crashlytics.NavGraphDirections
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.evlario.sen.startOnline
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.fourier.ui.VideoIntentParcel
import com.lormeria.sen.audio.video.FerdinandPipVideoActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import time.format.TimeFormatter

/** The Videos tab's home, drawn from the video feed it downloads as it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class VideoHomeFragmentTest {
    @get:Rule
    val app = AppTestRule()

    // The feed's times are epoch seconds; the live video is on now.
    private val start = System.currentTimeMillis() / 1000 - 60
    private val end = start + 3660

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v3/feeds/video.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"featured": {"primary": [{"mediaID": "tv", "type": "live", "title": "SEN TV",
                    "url": "https://video.example/live.m3u8", "preRollAdUrl": "https://ads.example/live", "start": $start, "end": $end}]},
                    "videos": [{"mediaID": "a", "type": "video", "title": "Clip A", "url": "https://video.example/a.m3u8", "datetime": "2024-05-01T10:00:00Z"}],
                    "sections": {"primary": [{"title": "Latest", "videos": ["a"]}]}}""")
        }
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun theVideoTabShowsTheFeedsLiveVideoAndSectionsAndALiveTapPlaysItWithItsPreRoll() {
        app.startOnline(server)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // The bottom bar's Videos tab: the screen downloads the video feed as it opens.
        landing.navController!!.navigate(NavGraphDirections.videos())
        shadowOf(Looper.getMainLooper()).idle()
        val view = landing.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<VideoHomeFragment>().single().requireView()

        val times = TimeFormatter(landing).run { formatTime(start * 1000) + " - " + formatTime(end * 1000) }
        // The live video with its clock range, the video new since the last visit, and the section with its video.
        val expected = listOf("Watch Live", "SEN TV", times, "While you were away", "Clip A", "Latest", "Clip A")
        assertEquals(expected, composedTexts(view) { it.containsAll(expected) }.filter { it in expected })
        // A tap on the live video plays its stream, live, with the feed's pre-roll tag.
        nodes(view).first { SemanticsActions.OnClick in it.config && it.shows("SEN TV") }.config[SemanticsActions.OnClick].action!!()
        val video = shadowOf(landing).nextStartedActivity
        assertEquals(FerdinandPipVideoActivity::class.java.name to listOf("https://video.example/live.m3u8", "https://ads.example/live", true),
            video.component?.className to video.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")!!.run { listOf(videoUrl, imaAdUrl, isLive) })

        // A tap on the catch-up title opens the see-all on the catch-up list.
        nodes(view).first { SemanticsActions.OnClick in it.config && it.shows("While you were away") }.config[SemanticsActions.OnClick].action!!()
        assertEquals(R.id.fragment_video_see_all to true,
            landing.navController!!.currentBackStackEntry!!.run { destination.id to arguments?.getBoolean("isCatchUp") })
    }
}
