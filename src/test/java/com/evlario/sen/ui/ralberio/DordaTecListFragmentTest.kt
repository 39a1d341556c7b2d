package com.evlario.sen.ui.ralberio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.crashlytics.NavGraphDirections
import app.network.StreamApi
import com.evlario.sen.AppTestRule
import com.evlario.sen.api
import com.evlario.sen.composedTexts
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The sports hub tab on the app's Koin graph: it downloads the hub feed and lists its sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class DordaTecListFragmentTest {
    @get:Rule val app = AppTestRule()
    @get:Rule val server = MockWebServer()

    @Test
    fun theHubDownloadsItsFeedAndShowsItsSections() {
        // The static feeds' API the navigator's context holder carries (bound by the news part).
        app.startGraph(server, module { factory<StreamApi> { server.api() } })
        // The screen asks WorkManager for its download; the hub's worker is run here first.
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        server.download<DordaTecV1DownloadWorker>("""{"metadata": {"title": "Hub"}, "sections": [
            {"type": "news", "title": {"nsw": "Latest news"},
             "news": [{"contentID": "a1", "headline": "Trade talk", "type": "news"},
                      {"mediaID": "v1", "headline": "Match clip", "type": "video"}]},
            {"type": "podcasts", "title": {"nsw": "Hub podcasts"}, "podcasts": [{"id": 7, "title": "Breakfast"}]}]}""")
        assertEquals("/v2/feeds/ralberio-hub.json", server.takeRequest(10, TimeUnit.SECONDS)?.path)

        // The tab as the bottom bar opens it: all of the hub's news.
        val fragment = DordaTecListFragment().apply {
            arguments = NavGraphDirections.dordaTec(BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier, NewsListType.AllNews).arguments
        }.launch()
        val texts = composedTexts(fragment.requireView()) { "Breakfast" in it && "Match clip" in it }
        // Podcasts first, then the news and the video grids, each under its header.
        assertTrue(texts.toString(), texts.containsAll(listOf("Hub podcasts", "Breakfast", "News", "Trade talk", "Videos", "Match clip")))
        assertTrue(texts.toString(), texts.indexOf("Breakfast") < texts.indexOf("Trade talk"))
        assertTrue(texts.toString(), texts.indexOf("Trade talk") < texts.indexOf("Match clip"))
    }
}
