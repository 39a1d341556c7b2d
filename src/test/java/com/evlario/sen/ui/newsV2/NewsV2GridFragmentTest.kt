package com.evlario.sen.ui.newsV2

import android.app.Application
import app.analytics2.RecordingEventLogger
import com.evlario.sen.AppTestRule
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.news.gridlist.NewsGridListComposeAdapter.NewsGridItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsV2GridFragmentTest {
    private val analytics = RecordingEventLogger()

    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun aCategoryGridShowsTheDownloadedArticlesOfItsCategory() {
        val fragment = app.showAflCategory(NewsV2GridFragment(), server, analytics, attribute = true)
        app.idleUntil { fragment.items.any { it is NewsGridItem.NewsItem } }

        // What the grid composes: the category's article with its link, and the screen named after its list type.
        val cards = fragment.items.filterIsInstance<NewsGridItem.NewsItem>().map { it.newsModel }
        assertEquals(listOf("Blues win the derby" to "https://n/a1"), cards.map { it.headline to it.url })
        assertEquals(listOf("NewsCategory"), analytics.screens)

        // A tap on the card reports the news activity to the CRM as its link opens.
        server.takeRequest()
        fragment.newsTracker.onNavigate(fragment.items.first { it is NewsGridItem.NewsItem }, "https://n/a1", fragment.requireActivity(), "https://n/a1", null)
        val report = server.takeRequest(10, TimeUnit.SECONDS)
        assertEquals("/v2/activity/news", report?.path)
        assertEquals("""{"type":"news","contentID":"a1"}""", report?.body?.readUtf8())
    }
}
