/*
 * Runs the news download worker from the app's Koin modules against the mock server and checks
 * that the home view model builds its sections from the stored feed. The graph combines appBeans,
 * the region from vicRegion() and the AppModules lists. server.download is given the worker type
 * and a JSON feed and returns the worker's result, which must be success before the view model is
 * read.
 */
package app.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.evlario.sen.download
import com.evlario.sen.vicRegion
import com.google.gson.Gson
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import newshome.NewsV2HomeViewModel
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import time.TimeAgoFormatter
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsModulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * As a JUnit rule, the mock server is started before each test and shut down after it.
     */
    @get:Rule
    val server = MockWebServer()

    /** What the app's other modules provide. */
    private val appBeans = module {
        single<WorkerTracker> { WorkerTrackerImpl(get()) }
        single { OkHttpClient() }
        // The static base URL is the mock server root, so the worker's feed request reaches it.
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        single(named("BEAN_GSON_CAMEL_CASE")) { Gson() }
        single { TimeAgoFormatter() }
        single(named("BEAN_NAME_AD_ID_RES")) { 1 }
        // Ads are disabled; the other ad beans only need values that resolve.
        single(named("BEAN_NAME_ADS_ENABLED")) { false }
        single(named("BEAN_NAME_ADS_PLACEHOLDER")) { 0 }
        single(named("BEAN_NAME_ADS_BACKGROUND_COLOR")) { 0 }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun feedDownloadedByTheKoinWorkerShowsOnTheKoinHomeViewModel() = runBlocking {
        val koin = startKoin {
            androidContext(context)
            modules(listOf(appBeans, vicRegion()) + AppModules().getModules())
        }.koin
        // The feed holds one article, a1, listed both in the VIC section "Footy" and in the afl
        // latest news.
        val result = server.download<NewsV2DownloadWorker>("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win"}],
             "sections": {"VIC": [{"title": "Footy", "newsItems": ["a1"]}]},
             "latestNews": {"afl": ["a1"]}}
        """)

        assertEquals(ListenableWorker.Result.success(), result)
        // Builds the home model for the afl selection and takes its first emission.
        val items = koin.get<NewsV2HomeViewModel>().buildModel(flowOf("afl")).first()
        // Index 2 must be the section title and index 4 the grid with the latest-news cards, so
        // the item order is part of what is checked.
        assertEquals("Footy", (items[2] as HomeItem.SectionItem).sectionTitle)
        assertEquals(listOf("a1"), (items[4] as HomeItem.GridItems).articles.filterIsInstance<HomeItem.LatestNewsCard>().map { it.model.id })
    }
}
