/*
 * Runs DordaTecV1DownloadWorker against a MockWebServer and an in-memory DordaTecV1Database, then
 * reads the stored hub back through its DAOs. runWorker builds a Retrofit DordaTecApi on the
 * server's root and a DordaTecV1Grunt over the database, and injects both through a WorkerFactory.
 * Each call to runWorker consumes the next enqueued response. The hub helper produces a feed with
 * a metadata block, a news section holding the given headlines plus one video, and a podcasts
 * section with one show. The tests check what a single download stores and that a second download
 * replaces the first.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.ralberio.network.DordaTecApi
import app.ralberio.network.DordaTecV1Grunt
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db.DordaTecV1Database
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
class DordaTecV1DownloadWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Room rejects queries on the main thread unless allowed, and the assertions query from the
     * test thread. The in-memory database starts empty for each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, DordaTecV1Database::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Builds a new api, grunt and worker on every call, while the database and server last for the
     * whole test, so two calls see two queued responses.
     */
    private fun runWorker() = runBlocking {
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(DordaTecApi::class.java)
        // The grunt writes through the same database the assertions query.
        val grunt = DordaTecV1Grunt(db.exploreShowDao(), db.sponsorImageDao(), db.listHeaderDao(), db.featuredVideoDao(), db)
        TestListenableWorkerBuilder<DordaTecV1DownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    DordaTecV1DownloadWorker(c, api, grunt, params, WorkerTrackerImpl(c))
            }).build().doWork()
    }

    /**
     * Each headline becomes a news item whose contentID and headline are both that string. The
     * video v1 always follows them, and the podcasts section always holds show 7, so a feed built
     * with two headlines yields two sections.
     */
    private fun hub(vararg headlines: String) = """{"metadata":{"title":"Hub","sponsorImage":{"light":"https://kia/light.png","dark":"https://kia/dark.png"}},
        "sections":[{"type":"news","title":{"nsw":"Latest news"},
                     "news":[${headlines.joinToString(",") { """{"contentID":"$it","headline":"$it","type":"news"}""" }},
                             {"mediaID":"v1","headline":"Clip","type":"video"}]},
                    {"type":"podcasts","title":{"nsw":"Podcasts"},"podcasts":[{"id":7,"title":"Breakfast"}]}]}"""

    @Test
    fun hubFeedFillsSectionsArticlesShowsAndSponsor() = runBlocking {
        server.enqueue(MockResponse().setBody(hub("a1", "a2")))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("/v2/feeds/ralberio-hub.json", server.takeRequest().path)
        // The news section is looked up by its type, and its name comes from the nsw entry of its
        // title.
        assertEquals("Latest news", db.exploreShowDao().findShowBySlug("news")?.sectionName)
        // The feed's two sections, news and podcasts, give two stored shows.
        assertEquals(2, db.exploreShowDao().getShowCount())
        // The boolean splits the news section's items: false gives the two articles in feed order,
        // and true gives the video.
        assertEquals(listOf("a1", "a2"), db.sponsorImageDao().observeEpisodesFiltered(10, false).first().map { it.id })
        assertEquals(listOf("v1"), db.sponsorImageDao().observeEpisodesFiltered(10, true).first().map { it.id })
        // The podcast's numeric id 7 is stored as a Long show id.
        assertEquals(listOf(7L), db.featuredVideoDao().observeDownloads().first().map { it.showId })
        // getAccessToken returns the light sponsor image value from the feed's metadata.
        assertEquals("https://kia/light.png", db.listHeaderDao().getAccessToken())
    }

    @Test
    fun aNewFeedReplacesTheStoredArticles() = runBlocking {
        server.enqueue(MockResponse().setBody(hub("a1", "a2")))
        // Responses are served in queue order, so the first run takes the a1, a2 feed and the
        // second takes the b1 feed.
        server.enqueue(MockResponse().setBody(hub("b1")))
        // The first run's result is not checked; it only seeds the database with a1 and a2.
        runWorker()

        assertEquals(ListenableWorker.Result.success(), runWorker())
        // Only b1 and the video remain, so the second download dropped a1 and a2 instead of
        // merging them with the new items.
        assertEquals(listOf("b1", "v1"), db.sponsorImageDao().observeEpisodesByPodcast(10).first().map { it.id })
    }
}
