/*
 * Checks that typing a keyword into news search lists only the downloaded articles whose headline
 * contains it, and logs the search event. The graph is started with a region module and recording
 * analytics, and the news worker stores a two-article feed. The fragment is then launched for
 * typed search and its text field is filled. The test waits past the typing pause, reads the view
 * model's keyword results and flattens the grid items into article cards.
 */
package com.evlario.sen.ui.newsV2

import app.analytics2.RecordingEventLogger
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.evlario.sen.AppTestRule
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import com.evlario.sen.vicRegion
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsV2SearchFragmentTest {
    private val analytics = RecordingEventLogger()

    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    /**
     * The search walks the view tree depth first and returns the first EditText it finds, or null
     * when there is none.
     */
    private fun View.editText(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).editText() } }

    /**
     * Each round advances the main looper clock by 100 ms and then sleeps briefly, giving
     * background work a chance to post back to the main thread.
     */
    private fun idle(times: Int) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(10) }

    @Test
    fun typedKeywordListsTheDownloadedArticlesWithIt() {
        app.startGraph(server, vicRegion(), analytics = analytics)
        server.download<NewsV2DownloadWorker>("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby"},
                      {"contentID": "a2", "type": "news", "headline": "Cricket wrap"}]}
        """)

        val fragment = NewsV2SearchFragment().apply { arguments = Bundle().apply { putBoolean("isVoiceSearch", false) } }.launch()
        // Ten rounds give the fragment about a second of looper time to finish setting up before
        // any text is entered.
        idle(10)
        fragment.requireView().editText()!!.setText("derby")
        // The search waits for typing to pause for a second.
        Thread.sleep(1500)
        // Thirty more rounds let the delayed search and its results come back through the main
        // looper.
        idle(30)

        // What the screen composes: the matching article only.
        val results = fragment.searchModel.keywordResults.value.orEmpty()
        // The matches arrive inside grid items, so these are flattened into their latest-news
        // cards before the titles are compared.
        val found = results.filterIsInstance<HomeItem.GridItems>().flatMap { it.articles }.filterIsInstance<HomeItem.LatestNewsCard>()
        assertEquals(listOf("Blues win the derby"), found.map { it.model.title })
        assertEquals(listOf("News_Search"), analytics.events)
    }
}
