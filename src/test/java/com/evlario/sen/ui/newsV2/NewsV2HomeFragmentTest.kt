package com.evlario.sen.ui.newsV2

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import androidx.work.testing.WorkManagerTestInitHelper
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.model.SectionModel
import com.evlario.sen.AppTestRule
import kotlinx.coroutines.flow.flowOf
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsV2HomeFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theHomeShowsTheDownloadedSectionsOfTheRegionAndQueuesTheDownload() {
        app.startGraph(module {
            single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            single<SectionModel> {
                object : SectionModel {
                    override fun observeState() = flowOf(LocationRegion(AustralianState.VIC, null, null, false))
                    override fun getTitle() = "national"
                }
            }
        })
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build())
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby", "url": "https://n/a1"}],
             "sections": {"national": [{"title": "AFL", "newsItems": ["a1"]}]}}
        """.trimIndent()))

        runBlocking { TestListenableWorkerBuilder<NewsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork() }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsV2HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The screen enqueues its news download (the V2 feed, then the seasons), which waits for the network.
        app.idleUntil { WorkManager.getInstance(context).getWorkInfosByTag(com.evlario.sen.workmanager.news.NewsDownloadWorker::class.java.name).get().isNotEmpty() }

        // What the screen's view model builds for its sport code: the region's section with its article.
        val items = runBlocking { fragment.getTabViewModel().buildModel(fragment.getSportCode()).first() }
        val section = items.filterIsInstance<HomeItem.SectionItem>().single()
        assertEquals("AFL", section.sectionTitle)
        assertEquals(listOf("https://n/a1"), section.articles.map { it.model.url })
    }
}
