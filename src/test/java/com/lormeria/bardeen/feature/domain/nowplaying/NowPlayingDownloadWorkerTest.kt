/*
 * Runs NowPlayingDownloadWorker against a mock now-playing feed. It checks that the stored
 * channels let ShowTimeResolver find the show on air and the one after it, and that a server error
 * stores nothing. The repository sits on an in-memory unstructured DAO, and the factory gives the
 * worker the mock-server API and that repository.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import app.network.MemoryUnstructuredDao
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.nowplaying.NowPlayingApi
import app.nowplaying.NowPlayingRepository
import app.nowplaying.ShowTimeResolver
import app.nowplaying.TimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NowPlayingDownloadWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val repository = NowPlayingRepository(MemoryUnstructuredDao())

    @After
    fun tearDown() = server.shutdown()

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(NowPlayingApi::class.java)
        TestListenableWorkerBuilder<NowPlayingDownloadWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    NowPlayingDownloadWorker(c, params, WorkerTrackerImpl(c), api, repository)
            })
            .build()
            .doWork()
    }

    @Test
    fun downloadStoresChannelsAndTheCurrentShowResolves() = runBlocking {
        val now = Instant.now().epochSecond
        // Slot times are offsets in seconds from the real clock, written as ISO-8601 instants, so
        // the expectations hold whenever the test runs.
        fun t(offset: Long) = Instant.ofEpochSecond(now + offset).toString()
        // Breakfast runs from 600 seconds ago to 600 seconds ahead, so it is on air. Mornings
        // starts where Breakfast ends and runs to 4200 seconds ahead, so it is next.
        server.enqueue(MockResponse().setBody("""
            {"channels": [{"channelID": "sen", "channelName": "SEN 1116", "timeSlots": [
              {"id": "a", "name": "Breakfast", "start": "${t(-600)}", "end": "${t(600)}"},
              {"id": "b", "name": "Mornings", "start": "${t(600)}", "end": "${t(4200)}"}]}]}
        """.trimIndent()))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("/v1/feeds/now-playing.json", server.takeRequest().path)

        val channel = repository.observeChannel("sen").first()!!
        val resolver = ShowTimeResolver(TimeFormatter(context))
        assertEquals("Breakfast", resolver.getCurrentShow(channel)?.name)
        assertEquals("Mornings", resolver.getNextShow(channel)?.name)
        // A channel id that the feed does not contain observes null.
        assertNull(repository.observeChannel("other").first())
    }

    @Test
    fun serverErrorFailsAndStoresNothing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(ListenableWorker.Result.failure(), runWorker())
        // After a 503 response the worker fails, and the repository holds no channel.
        assertNull(repository.observeChannel("sen").first())
    }
}
