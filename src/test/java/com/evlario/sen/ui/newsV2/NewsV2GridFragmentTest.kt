package com.evlario.sen.ui.newsV2

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.AnalyticsManager
import app.analytics2.RecordingEventLogger
import app.analytics2.recordingAnalytics
import com.evlario.sen.AppTestRule
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.news.gridlist.NewsGridListComposeAdapter.NewsGridItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsV2GridFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val analytics = RecordingEventLogger()

    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aCategoryGridShowsTheDownloadedArticlesOfItsCategory() {
        app.startGraph(module {
            single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            single(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() }
            single<AnalyticsManager> { recordingAnalytics(analytics) }
        })
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby", "url": "https://n/a1"},
                      {"contentID": "a2", "type": "news", "headline": "Cricket wrap"}],
             "categories": [{"name": "afl", "newsItems": ["a1"]}]}
        """.trimIndent()))
        runBlocking { TestListenableWorkerBuilder<NewsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsV2GridFragment().apply {
            arguments = Bundle().apply {
                putParcelable("seasonType", null)
                putParcelable("newsListType", NewsListType.Category("afl"))
                putBoolean("is1stLevel", false)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        app.idleUntil { fragment.items.any { it is NewsGridItem.NewsItem } }

        // What the grid composes: the category's article with its link, and the screen named after its list type.
        val cards = fragment.items.filterIsInstance<NewsGridItem.NewsItem>().map { it.newsModel }
        assertEquals(listOf("Blues win the derby" to "https://n/a1"), cards.map { it.headline to it.url })
        assertEquals(listOf("NewsCategory"), analytics.screens)

        // A tap on the card reports the news activity to the CRM as its link opens.
        server.takeRequest()
        fragment.newsTracker.onNavigate(fragment.items.first { it is NewsGridItem.NewsItem }, "https://n/a1", activity, "https://n/a1", null)
        val report = server.takeRequest(10, TimeUnit.SECONDS)
        assertEquals("/v2/activity/news", report?.path)
        assertEquals("""{"type":"news","contentID":"a1"}""", report?.body?.readUtf8())
    }
}
