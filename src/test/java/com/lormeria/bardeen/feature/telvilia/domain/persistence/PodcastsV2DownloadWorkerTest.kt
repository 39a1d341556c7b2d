/*
 * Runs PodcastsV2DownloadWorker against a mock podcast feed. A sync should fill the shows,
 * episodes, sections, categories and onboarding suggestions, and remove episodes the feed no
 * longer lists together with their downloaded files. A failed download should keep what was
 * stored. The database is created through its factory as a named file and closed after each test.
 * The worker gets the mock-server service and a grunt over that database.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.podcast.shows.ShowEpisode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import podcast.network.PodcastFeedService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import tracking.WorkerTrackerImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastsV2DownloadWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val tracker = WorkerTrackerImpl(context)
    private val db = runBlocking { PodcastsV2Database.factory(context, tracker, name = "podcast-test.db") }
    private val service = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create<PodcastFeedService>()

    private val feed = """
        {"shows": [{"id": 10, "title": "Breakfast", "sortOrder": 2}, {"id": 11, "title": "Drive"}],
         "episodes": [
           {"mediaID": 1, "podcastID": 10, "title": "Monday", "url": "https://x/1.mp3", "length": 60,
            "datetime": "2024-05-01T06:00:00Z"},
           {"mediaID": 2, "podcastID": 11, "title": "Tuesday", "url": "https://x/2.mp3", "length": 90}],
         "sections": {"VIC": [{"title": "Top", "shows": [11, 10]}]},
         "categories": [{"id": 5, "name": "Footy", "shows": [10]}],
         "onboardingSuggestions": {"VIC": [10, 11]}}
    """.trimIndent()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    PodcastsV2DownloadWorker(c, service, PodcastV2Grunt.create(db, c), params, tracker)
            })
            .build()
            .doWork()
    }

    /**
     * Writes a small file under podcasts/ and stores an episode whose offline path points at it,
     * so a later check can see whether the sync kept or removed both.
     */
    private fun downloaded(id: Long, showId: Long): ShowEpisode {
        val file = File(context.filesDir, "podcasts/$id.mp3").apply { parentFile!!.mkdirs(); writeText("mp3") }
        return ShowEpisode(id, showId, null, file.absolutePath, "old", null, null, 0, null, true)
    }

    @Test
    fun syncFillsRoomAndDeletesDownloadsNoLongerListed() = runBlocking {
        // Episode 2 belongs to show 11, which the feed lists; episode 99 belongs to show 12, which
        // it does not.
        db.podcastDao.insert(downloaded(2, 11))
        db.podcastDao.insert(downloaded(99, 12))
        server.enqueue(MockResponse().setBody(feed))

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertEquals("/v2/feeds/podcasts.json", server.takeRequest().path)
        // Shows come back in the order of the requested ids, 11 before 10.
        assertEquals(listOf(11L, 10L), db.podcastV2Dao.getShowInId(listOf(11, 10)).map { it.showId })
        val monday = db.podcastDao.getById(1)
        // The episode takes its show name from show 10, and its datetime is stored as epoch
        // seconds.
        assertEquals("Breakfast", monday.showName)
        assertEquals(1714543200L, monday.broadcastTimeEpochSeconds)
        // The listed download keeps its file and its offline path; the unlisted one loses both.
        assertTrue(db.podcastDao.getById(2).offlineUrl!!.endsWith("podcasts/2.mp3"))
        assertTrue(File(context.filesDir, "podcasts/2.mp3").exists())
        assertNull(db.podcastDao.getById(99))
        assertFalse(File(context.filesDir, "podcasts/99.mp3").exists())
        // The region key "VIC" is stored in lowercase, and the section keeps its show ids in feed
        // order, 11 then 10.
        assertEquals(listOf(11L, 10L), db.showSectionDao.observeByRegion("vic").first().single().showIds)
        assertEquals("Footy", db.episodeDao.getById(5).first().title)
        // The suggestions are stored as one comma-separated string of ids, in feed order.
        assertEquals("10,11", db.onboardingSuggestionDao.observeByRegion("vic").first()!!.showIdList)
    }

    @Test
    fun failedDownloadFailsAndKeepsTheStoredCatalogue() = runBlocking {
        server.enqueue(MockResponse().setBody(feed))
        // This first run stores the catalogue; its result is not checked.
        runWorker()
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals(ListenableWorker.Result.failure(), runWorker())
        // The two shows from the first sync are still counted after the failed run.
        assertEquals(2, db.podcastV2Dao.count())
    }
}
