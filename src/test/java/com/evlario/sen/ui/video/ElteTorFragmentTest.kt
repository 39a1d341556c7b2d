/*
 * Loads a video feed with two shows, one video each, into the app graph through
 * VideoDownloadWorker. It then opens ElteTorFragment for show 7 and waits on its profile view
 * model's uiState until an AllVideosModel is present. The test checks that the first model is show
 * 7's header, that only show 7's video is listed, and that exactly one screen event was logged.
 */
package com.evlario.sen.ui.video

import app.analytics2.RecordingEventLogger
import android.os.Bundle
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import eltetor.ElteTorAdapter
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ElteTorFragmentTest {
    /**
     * Passed into the graph so the test can read what the screen logged.
     */
    private val analytics = RecordingEventLogger()

    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun theShowProfileListsTheDownloadedEpisodesOfItsShow() {
        app.startGraph(server, analytics = analytics)
        server.download<VideoDownloadWorker>("""
            {"shows": [{"id": 7, "title": "Breakfast"}, {"id": 8, "title": "Drive"}],
             "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Episode one", "url": "https://v/1.m3u8"},
                        {"mediaID": "v2", "type": "video", "showID": 8, "title": "Other show", "url": "https://v/2.m3u8"}]}
        """)

        // Video v2 belongs to show 8 and must be filtered out of this profile.
        val fragment = ElteTorFragment().apply { arguments = Bundle().apply { putLong("showId", 7) } }.launch()
        // The show and its episodes are read off the main thread: waits up to ten seconds for both.
        advanceUntil(step = 100, times = 200) { fragment.profileViewModel.uiState.value.orEmpty().any { it is ElteTorAdapter.Model.AllVideosModel } }

        // What the screen composes: the show, then its own episodes only.
        val models = fragment.profileViewModel.uiState.value.orEmpty()
        // The cast fails if the first model is not the show header.
        assertEquals("Breakfast", (models[0] as ElteTorAdapter.Model.ShowsModel).show.elteTor?.title)
        // single() fails unless exactly one episodes model exists.
        val episodes = models.filterIsInstance<ElteTorAdapter.Model.AllVideosModel>().single().listVideos
        assertEquals(listOf("Episode one"), episodes.map { (it as ElteTorAdapter.CardModel.AllVideosCardModel).showVideo.title })
        // Exactly one screen event, and no other.
        assertEquals(listOf("Video_Show"), analytics.screens)
    }
}
