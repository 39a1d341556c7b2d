/*
 * Tests the podcast download worker by running it directly with WorkManager's TestWorkerBuilder,
 * with a MockWebServer serving the media and a file-backed database holding the episodes. Each
 * test builds input Data under the keys media_url, folder_path, file_title, file_extension and
 * work_id, and calls doWork on the test thread. It then waits for effects that land after doWork
 * returns: the offline path on the episode row, a local broadcast, or a deleted file. The first
 * two tests give the worker this test's own dao through a custom WorkerFactory. The third starts
 * the whole app, gets the worker from Koin, and drives the settings screen to delete the download.
 */
package com.lormeria.bardeen.feature.telvilia.domain.work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import app.db.PodcastDao
import app.podcast.shows.ShowEpisode
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tracking.WorkerTrackerImpl
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastDownloadWorkerTest {

    /**
     * The database is built once per test instance, when the class is constructed, and tearDown
     * closes it together with the mock server.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val db = runBlocking {
        PodcastsV2Database.factory(context, WorkerTrackerImpl(context), name = "download-test.db")
    }

    @get:Rule
    val app = AppTestRule()

    /**
     * Runs after every test, whether it passed or failed, so the database file handle and the
     * server's port are released.
     */
    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun downloadWritesTheMp3AndStoresItsPathOnTheEpisode() = runBlocking {
        // Episode 7 has to exist before the worker runs, because the assertions below read the
        // offline path back from this row.
        db.podcastDao.insert(ShowEpisode(7, 1, "https://x/7.mp3", null, "Ep", null, null, 60, null, true))
        // The worker asks once for the length and once more for the body.
        repeat(2) { server.enqueue(MockResponse().setBody("ID3-audio-bytes")) }
        // The file name is folder_path + file_title + file_extension under filesDir, so these
        // values give podcasts/7.mp3, which is the file checked below.
        val input = workDataOf(
            "media_url" to server.url("/7.mp3").toString(),
            "folder_path" to "podcasts/",
            "file_title" to "7",
            "file_extension" to ".mp3",
            "work_id" to "7"
        )

        // doWork runs on the calling thread, so the file write it performs is done when this call
        // returns.
        val result = worker(input).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val file = File(context.filesDir, "podcasts/7.mp3")
        assertEquals("ID3-audio-bytes", file.readText())
        // The path is stored after doWork returns, from the worker's own coroutine.
        val stored = withTimeout(20_000) {
            // This polls every 50 ms. If the row never gets a path, withTimeout throws after 20 s
            // and fails the test.
            var episode = db.podcastDao.getById(7)
            while (episode.offlineUrl == null) {
                delay(50)
                episode = db.podcastDao.getById(7)
            }
            episode
        }
        assertEquals(file.absolutePath, stored.offlineUrl)
        // The title must survive the update, so only the offline path changes on the row.
        assertEquals("Ep", stored.title)
    }

    /** A download that fails again when WorkManager runs it the second time gives up and reports the cancel. */
    @Test
    fun aDownloadFailingOnItsRetryGivesUpWithTheCancelBroadcast() {
        // Two 404s cover both requests the worker makes, so neither request reaches a real body.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(404)) }
        val input = workDataOf(
            "media_url" to server.url("/9.mp3").toString(), "folder_path" to "podcasts/",
            "file_title" to "9", "file_extension" to ".mp3", "work_id" to "9"
        )
        // Set from the broadcast's CANCEL extra, so it stays false if a broadcast arrives without
        // that flag.
        var cancelled = false
        // The action is the work_id "9" followed by the download suffix, so only this download's
        // broadcast is caught.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { cancelled = intent.getBooleanExtra("CANCEL", false) }
        }, IntentFilter("9.DOWNLOAD_MEDIA_ACTION_PODCAST"))

        // runAttemptCount 1 marks this run as the retry. The expected result is success rather
        // than retry, which means the worker gives up instead of asking WorkManager for another
        // try.
        val result = worker(input, runAttemptCount = 1).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // The broadcast can arrive after doWork returns, so the test waits through the rule until
        // the flag is set.
        app.idleUntil { cancelled }
        assertTrue(cancelled)
    }

    /**
     * Each call creates a new single-thread executor. The factory ignores the requested class name
     * and always builds PodcastDownloadWorker on this test's dao, so the worker writes to the same
     * database that the assertions read.
     */
    private fun worker(input: Data, runAttemptCount: Int = 0) =
        TestWorkerBuilder<PodcastDownloadWorker>(context, Executors.newSingleThreadExecutor(), input)
            .setRunAttemptCount(runAttemptCount)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                    PodcastDownloadWorker(c, params, db.podcastDao)
            })
            .build()

    /**
     * Collects semantics nodes from the newest Robolectric dialog's decor view. It returns an
     * empty list before any dialog has shown, so confirm stays null and the wait keeps polling.
     */
    private fun dialogNodes() = ShadowDialog.getLatestDialog()?.let { nodes(it.window!!.decorView) }.orEmpty()

    /** The downloaded file and its offline path go when the settings row's confirm dialog is confirmed. */
    @Test
    fun theSettingsRowsConfirmDialogDeletesTheDownloadedEpisode() = runBlocking {
        // Starting the app first lets the dao come from the same Koin graph that KoinWorkerFactory
        // uses to build the worker.
        app.startApplication()
        val episodes = GlobalContext.get().get<PodcastDao>()
        episodes.insert(ShowEpisode(8, 1, "https://x/8.mp3", null, "Ep", null, null, 60, null, true))
        repeat(2) { server.enqueue(MockResponse().setBody("ID3-audio-bytes")) }
        val input = workDataOf(
            "media_url" to server.url("/8.mp3").toString(), "folder_path" to "podcasts/",
            "file_title" to "8", "file_extension" to ".mp3", "work_id" to "8"
        )
        // The result is not checked here. The wait on offlineUrl below shows that the download
        // finished.
        TestWorkerBuilder<PodcastDownloadWorker>(context, Executors.newSingleThreadExecutor(), input)
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()
        val file = File(context.filesDir, "podcasts/8.mp3")
        // getById suspends, so it is wrapped in runBlocking inside the idle condition.
        app.idleUntil { runBlocking { episodes.getById(8).offlineUrl } != null }
        assertEquals(file.absolutePath, episodes.getById(8).offlineUrl)

        // setup takes the activity through create, start and resume, but its nav controller may
        // still be unset, hence the wait below.
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.fragment_settings)
        val root = landing.window.decorView
        // The delete row gets its click listener only after the settings fragment binds, so
        // clicking earlier would do nothing.
        app.idleUntil { root.findViewById<View>(R.id.settings_delete_podcasts)?.hasOnClickListeners() == true }
        root.findViewById<View>(R.id.settings_delete_podcasts).performClick()
        // The confirm button is the clickable node with a child whose Text equals this localized
        // string.
        val delete = landing.getString(R.string.accessibility_delete)
        fun confirm() = dialogNodes().firstOrNull { n ->
            SemanticsActions.OnClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == delete } == true }
        }
        app.idleUntil { confirm() != null }
        // The OnClick action is invoked directly, because Compose semantics nodes have no View to
        // performClick on.
        confirm()!!.config[SemanticsActions.OnClick].action!!()

        // Deletion is asynchronous, so the test waits for the path to clear before checking that
        // the file is gone.
        app.idleUntil { runBlocking { episodes.getById(8).offlineUrl } == null }
        assertFalse(file.exists())
        assertNull(episodes.getById(8).offlineUrl)
    }
}
