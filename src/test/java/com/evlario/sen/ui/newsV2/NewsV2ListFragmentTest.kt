package com.evlario.sen.ui.newsV2

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics2.RecordingEventLogger
import com.evlario.sen.AppTestRule
import com.evlario.sen.composedTexts
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The graph on [server] after the news download (article a1 in the afl category, a2 in none), and [fragment] shown
 * for the afl category, as the category lists (this one and NewsV2GridFragmentTest's) are opened.
 */
fun <F : Fragment> AppTestRule.showAflCategory(fragment: F, server: MockWebServer, analytics: RecordingEventLogger, attribute: Boolean = false): F {
    startGraph(server, analytics = analytics, attribute = attribute)
    server.download<NewsV2DownloadWorker>("""
        {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby", "url": "https://n/a1"},
                  {"contentID": "a2", "type": "news", "headline": "Cricket wrap"}],
         "categories": [{"name": "afl", "newsItems": ["a1"]}]}
    """)
    fragment.arguments = Bundle().apply {
        putParcelable("seasonType", null)
        putParcelable("newsListType", NewsListType.Category("afl"))
        putBoolean("is1stLevel", false)
    }
    return fragment.launch()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsV2ListFragmentTest {
    private val analytics = RecordingEventLogger()

    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun aCategoryListShowsTheDownloadedArticlesOfItsCategory() {
        val fragment = app.showAflCategory(NewsV2ListFragment(), server, analytics)
        app.idleUntil { fragment.items.isNotEmpty() }

        // What the screen composes: the category's article only, and the screen named after its list type.
        val cards = fragment.items.filterIsInstance<HomeItem.LatestNewsCard>() +
            fragment.items.filterIsInstance<HomeItem.HeroCardItem>().map { HomeItem.LatestNewsCard(it.model, null) }
        assertEquals(listOf("Blues win the derby"), cards.map { it.model.title })
        assertEquals(listOf("NewsCategory"), analytics.screens)
        // The first article, the list's hero card, is drawn with its headline.
        assertEquals(true, "Blues win the derby" in composedTexts(fragment.requireView()) { "Blues win the derby" in it })
    }
}
