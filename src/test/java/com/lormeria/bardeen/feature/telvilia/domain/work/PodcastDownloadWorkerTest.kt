package com.lormeria.bardeen.feature.telvilia.domain.work

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastDownloadWorkerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val db = runBlocking {
        PodcastsV2Database.factory(context, WorkerTrackerImpl(context), name = "download-test.db")
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun downloadWritesTheMp3AndStoresItsPathOnTheEpisode() = runBlocking {
        db.podcastDao.insert(ShowEpisode(7, 1, "https://x/7.mp3", null, "Ep", null, null, 60, null, true))
        // The worker asks once for the length and once more for the body.
        repeat(2) { server.enqueue(MockResponse().setBody("ID3-audio-bytes")) }
        val input = workDataOf(
            "media_url" to server.url("/7.mp3").toString(),
            "folder_path" to "podcasts/",
            "file_title" to "7",
            "file_extension" to ".mp3",
            "work_id" to "7"
        )

        val result = TestWorkerBuilder<PodcastDownloadWorker>(context, Executors.newSingleThreadExecutor(), input)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    PodcastDownloadWorker(c, params, db.podcastDao)
            })
            .build()
            .doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val file = File(context.filesDir, "podcasts/7.mp3")
        assertEquals("ID3-audio-bytes", file.readText())
        // The path is stored after doWork returns, from the worker's own coroutine.
        val stored = withTimeout(5_000) {
            var episode = db.podcastDao.getById(7)
            while (episode.offlineUrl == null) {
                delay(50)
                episode = db.podcastDao.getById(7)
            }
            episode
        }
        assertEquals(file.absolutePath, stored.offlineUrl)
        assertEquals("Ep", stored.title)
    }
}
