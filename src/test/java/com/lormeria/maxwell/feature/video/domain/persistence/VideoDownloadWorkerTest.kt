/*
 * Runs VideoDownloadWorker against a MockWebServer and a VideoDatabase, then reads each table back
 * to check how the feed is split up. runWorker builds a Retrofit VideoFeedApi on the server's root
 * and a VideoPersistor over the database, and passes both to the worker through a WorkerFactory.
 * The shared feed holds one featured live item, one show, and two videos, one with a valid
 * datetime and one with a bad one. It also has TV and radio show lists, a section and a top-videos
 * list. The tests cover a full feed, a feed with only TV shows, and a server error after a
 * successful download.
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import feed.video.VideoFeedApi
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
class VideoDownloadWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val tracker = WorkerTrackerImpl(context)
    /**
     * factory is a suspend call, so the initialiser blocks on it. The same tracker is later handed
     * to the worker.
     */
    private val db = runBlocking { VideoDatabase.factory(context, name = "video-test.db", workerTracker = tracker) }

    /**
     * v2 has no showID and an unparsable datetime, so it exercises the missing-value paths. The
     * region key is au in featured and AU in sections and topVideos.
     */
    private val feed = """
        {"featured": {"au": [{"mediaID": "live1", "type": "live", "title": "SEN TV", "start": 10, "end": 20}]},
         "shows": [{"id": 7, "title": "Breakfast", "description": "mornings"}],
         "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Episode one",
                     "datetime": "2024-05-01T10:00:00Z", "url": "https://v/1.m3u8", "image": "i", "length": 60},
                    {"mediaID": "v2", "type": "video", "title": "Other", "datetime": "bad"}],
         "tvShows": {"title": "TV", "shows": [7]}, "radioShows": {"title": "Radio", "shows": []},
         "sections": {"AU": [{"title": "Latest", "videos": ["v1", "v2"]}]},
         "topVideos": {"AU": ["v2", "v1"]}}
    """.trimIndent()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(VideoFeedApi::class.java)
        TestListenableWorkerBuilder<VideoDownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    VideoDownloadWorker(c, api, VideoPersistor.create(db), params, tracker)
            })
            .build()
            .doWork()
    }

    @Test
    fun downloadFillsTheVideoDatabase() = runBlocking {
        server.enqueue(MockResponse().setBody(feed))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("/v3/feeds/video.json", server.takeRequest().path)

        val episodes = db.episodeDao().getAll().first()
        // Episodes come back in feed order, v1 then v2.
        assertEquals(listOf("v1", "v2"), episodes.map { it.mediaId })
        // showName is filled from show 7, matched through v1's showID.
        assertEquals("Breakfast", episodes[0].showName)
        // This is v1's datetime string in epoch seconds. The bad datetime on v2 is stored as null
        // rather than failing the download.
        assertEquals(1714557600L, episodes[0].broadcastTimeEpochSeconds)
        assertEquals(null, episodes[1].broadcastTimeEpochSeconds)
        assertEquals("Breakfast", db.showProfileDao().getById(7).first()?.title)
        // Top videos keep the feed's v2, v1 order and are read under au, although the feed key is
        // AU.
        assertEquals(listOf("v2", "v1"), db.todayFeaturedDao().getVideosByRegionCode("au").first().map { it.mediaId })
        // The single Latest section keeps its v1, v2 list as one row.
        assertEquals(listOf("v1", "v2"), db.showSectionDao().getShowsByRegionCode("au").first().single().mediaIds)
        assertEquals("live1", db.featuredVideoDao().getByRegionId("au").first().single().mediaId)
        // There is one row per show list, TV then radio, and the empty radio list is stored as an
        // empty showIds list.
        assertEquals(listOf(listOf(7L), listOf()), db.showDao().getAll().first().map { it.showIds })
    }

    @Test
    fun aFeedWithTvShowsAndNoRadioShowsStoresTheTvShows() = runBlocking {
        // Every key other than tvShows is absent, yet the run still succeeds and stores the TV
        // list alone.
        server.enqueue(MockResponse().setBody("""{"tvShows": {"title": "TV", "shows": [7]}}"""))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(listOf(listOf(7L)), db.showDao().getAll().first().map { it.showIds })
    }

    @Test
    fun serverErrorFailsAndKeepsTheStoredVideos() = runBlocking {
        server.enqueue(MockResponse().setBody(feed))
        // The first run stores the two episodes, and its result is not checked.
        runWorker()
        server.enqueue(MockResponse().setResponseCode(500))

        // A 500 makes the worker fail, and the two episodes from the earlier run remain, so a
        // failed fetch leaves the stored episodes in place.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertEquals(2, db.episodeDao().getAll().first().size)
    }
}
