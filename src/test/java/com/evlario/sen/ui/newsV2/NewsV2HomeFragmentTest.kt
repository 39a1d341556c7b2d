package com.evlario.sen.ui.newsV2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import androidx.work.testing.SynchronousExecutor
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import androidx.work.testing.WorkManagerTestInitHelper
import com.evlario.sen.AppTestRule
import com.evlario.sen.download
import com.evlario.sen.launch
import com.evlario.sen.startGraph
import com.evlario.sen.vicRegion
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsV2HomeFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun theHomeShowsTheDownloadedSectionsOfTheRegionAndQueuesTheDownload() {
        app.startGraph(server, vicRegion())
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        server.download<NewsV2DownloadWorker>("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby", "url": "https://n/a1"}],
             "sections": {"national": [{"title": "AFL", "newsItems": ["a1"]}]}}
        """)

        val fragment = NewsV2HomeFragment().launch()
        // The screen enqueues its news download (the V2 feed, then the seasons), which waits for the network.
        app.idleUntil { WorkManager.getInstance(context).getWorkInfosByTag(com.evlario.sen.workmanager.news.NewsDownloadWorker::class.java.name).get().isNotEmpty() }

        // What the screen's view model builds for its sport code: the region's section with its article.
        val items = runBlocking { fragment.getTabViewModel().buildModel(fragment.getSportCode()).first() }
        val section = items.filterIsInstance<HomeItem.SectionItem>().single()
        assertEquals("AFL", section.sectionTitle)
        assertEquals(listOf("https://n/a1"), section.articles.map { it.model.url })
    }
}
