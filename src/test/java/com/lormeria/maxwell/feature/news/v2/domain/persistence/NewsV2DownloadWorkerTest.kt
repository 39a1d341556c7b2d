/*
 * Runs NewsV2DownloadWorker against a MockWebServer and a NewsV2Database, then reads the stored
 * feed back through the four DAOs. runWorker points a Retrofit NewsV2Service at the server's root
 * and builds a NewsV2Grunt over the same database. It hands both to the worker through its own
 * WorkerFactory, so the test controls every dependency. Each test enqueues one response before
 * running the worker, and tearDown closes the database and stops the server after every test.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import news.NewsV2Grunt
import news.NewsV2Service
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsV2DownloadWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val tracker = WorkerTrackerImpl(context)
    /**
     * buildDatabase is a suspend call, so the field initialiser blocks on it.
     */
    private val db = runBlocking { NewsV2Database.buildDatabase(context, "news-test.db", tracker) }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        // Using server.url("/") as the base makes the request path seen later exactly the path the
        // service declares.
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(NewsV2Service::class.java)
        // The grunt writes through the same database instance the assertions read, so what the
        // worker stores is what the test sees.
        val grunt = NewsV2Grunt(db.headerDao, db.articleDao, db.sectionDao, db.downloadDao, db)
        TestListenableWorkerBuilder<NewsV2DownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                // Ignores the requested class name and builds the worker directly with the test's
                // api, grunt and tracker.
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    NewsV2DownloadWorker(c, api, grunt, params, tracker)
            })
            .build()
            .doWork()
    }

    @Test
    fun downloadFillsArticlesSectionsCategoriesAndTopNews() = runBlocking {
        // The feed mixes an article keyed by contentID with a video keyed by mediaID. It spells
        // the region VIC in sections but vic in latestNews, and the asserts below read both under
        // each casing.
        server.enqueue(MockResponse().setBody("""
            {"news": [{"contentID": "a1", "type": "news", "headline": "Blues win", "featuredHeadline": "AFL"},
                      {"mediaID": "m1", "type": "video", "headline": "Highlights"}],
             "sections": {"VIC": [{"title": "Footy", "newsItems": ["m1", "a1"]}]},
             "categories": [{"name": "afl", "newsItems": ["a1"]}],
             "latestNews": {"vic": ["m1", "a1"]}}
        """.trimIndent()))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        // takeRequest returns the request the worker made, which must hit the feed path.
        assertEquals("/v2/feeds/news.json", server.takeRequest().path)

        assertEquals("Blues win", db.articleDao.observeById("a1").first().single().title)
        assertEquals(listOf("a1"), db.articleDao.observeByTag("afl").first().map { it.id })
        // The feed key is VIC, yet the section is found under vic.
        assertEquals(listOf("Footy"), db.headerDao.observeSection("vic").first().map { it.name })
        assertEquals(listOf("Highlights", "Blues win"),
            db.headerDao.getSectionWithNews("vic", "Footy").first().map { it.article?.title })
        assertEquals(listOf("a1"), db.sectionDao.getNewsForCategory("afl").first().map { it.article?.id })
        // Top news comes back under VIC, although latestNews spelled the key vic, and the m1, a1
        // order from the feed is kept.
        assertEquals(listOf("m1", "a1"), db.downloadDao.getPodcastsByCategory("VIC", 6).first().map { it.article?.id })
    }

    @Test
    fun emptyBodyFails() {
        // A 204 response has no body, so Retrofit yields a null body and the worker reports
        // failure.
        server.enqueue(MockResponse().setResponseCode(204))
        assertEquals(ListenableWorker.Result.failure(), runWorker())
    }
}
