/*
 * Tests the video see-all screen after a feed is downloaded into the graph's database. The first
 * test launches VideoSeeAllFragment with the arguments that VideoFragmentDirections builds for the
 * Latest section. It expects that section's own order, b then a, and no video from Other. The
 * second test downloads a hub feed with DordaTecV1DownloadWorker and calls
 * VideoSeeAllViewModel.kickOff directly. It then checks the cards: the news item is dropped, the
 * videos stay in feed order, and a non-video card sits after the third.
 */
package com.evlario.sen.ui.video

import app.livevideo.VideoSeeAllViewModel
import app.seeall.VideoSeeAllAdapter
import com.evlario.sen.AppTestRule
import com.evlario.sen.composedTexts
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video home's "see all" of a section, on the app's Koin graph after the feed download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2000dp")
class VideoSeeAllFragmentTest {
    @get:Rule val app = AppTestRule()
    @get:Rule val server = MockWebServer()

    @Test
    fun theSeeAllScreenListsTheVideosOfItsSection() {
        app.startGraph(server)
        server.download<VideoDownloadWorker>("""
            {"videos": [{"mediaID": "a", "type": "video", "title": "Clip A"}, {"mediaID": "b", "type": "video", "title": "Clip B"},
                        {"mediaID": "c", "type": "video", "title": "Clip C"}],
             "sections": {"primary": [{"title": "Latest", "videos": ["b", "a"]}, {"title": "Other", "videos": ["c"]}]}}
        """)

        // The arguments the video home's section "see all" passes.
        val fragment = VideoSeeAllFragment().apply {
            // The fragment reads the generated direction's argument bundle, with region nsw and
            // the section title Latest.
            arguments = VideoFragmentDirections.actionVideoSeeAll("Latest", null, region = "nsw", sectionTitle = "Latest").arguments
        }.launch()

        // The wait ends on the first non-empty composition, so that first composition must already
        // hold exactly both clips in section order.
        assertEquals(listOf("Clip B", "Clip A"), composedTexts(fragment.requireView()) { it.isNotEmpty() })
    }

    @Test
    fun theHubsVideosSeeAllListsTheHubVideosWithAnAdAfterTheThird() {
        app.startGraph(server)
        // The section title is keyed by region, and n1 is a news item, not a video.
        server.download<DordaTecV1DownloadWorker>("""{"metadata": {"title": "Hub"}, "sections": [{"type": "news", "title": {"nsw": "Latest"},
            "news": [{"contentID": "n1", "headline": "Trade talk", "type": "news"}, {"mediaID": "v1", "headline": "Clip 1", "type": "video"},
                     {"mediaID": "v2", "headline": "Clip 2", "type": "video"}, {"mediaID": "v3", "headline": "Clip 3", "type": "video"},
                     {"mediaID": "v4", "headline": "Clip 4", "type": "video"}]}]}""")

        // What the hub's videos "see all" asks for (DordaTecNavigator): all videos of the sports-days hub.
        val viewModel = GlobalContext.get().get<VideoSeeAllViewModel>()
        viewModel.kickOff(null, true, false, null, null, 0, true, false)
        // uiState stays null until kickOff has produced a result.
        app.idleUntil { viewModel.uiState.value != null }
        // The cast fails if the state is any other SeeAllModel.
        val cards = (viewModel.uiState.value as VideoSeeAllAdapter.SeeAllModel.VideoModel).videosList
        // The feed order n1, v1 to v4 gives v1, v2 and v3, then a card that is not a VideosCard
        // (null here), then v4; n1 is dropped.
        assertEquals(listOf("Clip 1", "Clip 2", "Clip 3", null, "Clip 4"),
            cards.map { (it as? VideoSeeAllAdapter.SeeAllCardModel.VideosCard)?.showVideo?.title })
    }
}
