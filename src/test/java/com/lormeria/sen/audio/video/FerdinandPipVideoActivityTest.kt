/*
 * Launches FerdinandPipVideoActivity with a URL on a MockWebServer that streams a minute of silent
 * audio. It checks playback, the saved continue-watching entry, and the video id callback. setUp
 * starts Koin with the app modules before each test and tearDown stops it, so every test resolves
 * fresh instances, including the VideosContinueWatchingRepository returned by repository().
 * waitFor keeps both the main looper and real time moving while it polls, because the player's
 * work runs across threads. The nested ListeningVideoActivity swaps in a binder, a listener that
 * records ids, and a startPlayback that does nothing.
 */
package com.lormeria.sen.audio.video

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.persistence.datastore.VideosContinueWatchingRepository
import app.player.controls2.DimenUtils
import com.evlario.sen.silenceWav
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.domain.generated.Video
import com.lormeria.fourier.ui.video.FourierPipVideoActivity
import di.modules.AppModules
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FerdinandPipVideoActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // repository() resolves from this graph, and stopKoin in tearDown lets the next test start
        // it again.
        startKoin {
            androidContext(app)
            modules(AppModules().modules())
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** A player that hands the id of each video it shows to its listener. */
    class ListeningVideoActivity : FourierPipVideoActivity() {
        val heardIds = mutableListOf<String>()
        /**
         * lazy defers getInstance until the binder is first read, by which time the activity's
         * application is set.
         */
        override val fourierPlayerServiceBinder: FourierPlayerServiceBinder by lazy {
            FourierPlayerServiceBinder.getInstance(application)
        }
        override val videoIdListener: ((String) -> Unit)? = { heardIds.add(it) }
        /**
         * With playback turned off, the listener test runs without loading any media.
         */
        override fun startPlayback() = Unit
    }

    private fun repository(): VideosContinueWatchingRepository = get(VideosContinueWatchingRepository::class.java)

    /**
     * Each turn advances the main looper by 10 ms of clock and sleeps 5 ms of real time, so
     * main-thread tasks and background threads both progress. After 20 seconds it gives up without
     * failing, leaving the next assertion to report the problem.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /** A minute of silence, served at real-time speed. */
    private fun enqueueMinute() {
        // throttleBody sends 16,000 bytes per second, so the body keeps arriving over time instead
        // of being delivered at once.
        server.enqueue(MockResponse().setBody(silenceWav()).throttleBody(16_000, 1, TimeUnit.SECONDS))
    }

    private fun launch(videoId: String): ActivityScenario<FerdinandPipVideoActivity> {
        val url = server.url("/$videoId.wav").toString()
        // The last argument is the video id the position is saved under, and the title is what the
        // notification data is checked against.
        val intent = FerdinandPipVideoActivity.createIntent(app, url, null, "Match replay", false, null, videoId)
        return ActivityScenario.launch(intent)
    }

    @Test
    fun playsTheVideoAndKeepsItsPositionWhenStoppedWhilePaused() {
        enqueueMinute()
        val scenario = launch("replay-1")
        var activity: FerdinandPipVideoActivity? = null
        scenario.onActivity { activity = it }
        // Waits until the player is actually playing, which needs the throttled body to start
        // arriving.
        waitFor { activity!!.videoPlayerController.isPlaying }

        val player = activity!!.videoPlayerController.player!!
        // localConfiguration holds the media item's URI, which ties the player to the launched
        // video.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/replay-1.wav"))
        assertEquals("Match replay", DimenUtils.getVideoNotificationData().value?.title)

        scenario.onActivity { it.videoPlayerController.pause() }
        // Moving to CREATED stops the activity while it is paused, and the save checked next
        // follows from this stop.
        scenario.moveToState(Lifecycle.State.CREATED)
        // One collector waits for the save, rather than reads of the file while the store replaces it.
        val save = GlobalScope.async { repository().data.first { it.videosCount > 0 } }
        // The main looper must keep turning for the save to finish, so the test polls it through
        // waitFor before awaiting.
        waitFor { save.isCompleted }
        val saved = runBlocking { save.await() }.videosList.single()
        assertEquals("replay-1", saved.videoId)
        // The saved timestamp is 60,000 ms, the length of the minute of audio.
        assertEquals(60_000L, saved.timestamp)
        scenario.close()
    }

    @Test
    fun resumesFromTheSavedPositionAtUpToNinetyPercentWatched() {
        runBlocking {
            // Seeds an entry at 54,000 of 60,000 ms, which is exactly ninety percent watched, the
            // upper edge the test name says still resumes.
            repository().addVideoToContinueWatchingList(
                Video.newBuilder().setVideoId("replay-2").setCurrentTime(54_000).setTimestamp(60_000).build()
            )
        }
        enqueueMinute()
        var activity: FerdinandPipVideoActivity? = null
        launch("replay-2").onActivity { activity = it }
        // positionState starts at 0, so any other value means the seek to the saved position has
        // happened.
        waitFor { activity!!.videoPlayerController.positionState.value != 0L }

        assertEquals(54_000L, activity!!.videoPlayerController.positionState.value)
    }

    @Test
    fun theVideoIdListenerHearsTheIdOfTheIntentOnTheFirstStart() {
        // setClass redirects the same intent to the subclass, so it carries the extras a real
        // launch would.
        val intent = FerdinandPipVideoActivity.createIntent(app, server.url("/replay-3.wav").toString(), null, "Match replay", false, null, "replay-3")
            .setClass(app, ListeningVideoActivity::class.java)
        // setup() runs create through resume, the first start on which the listener must hear the
        // id exactly once.
        val activity = Robolectric.buildActivity(ListeningVideoActivity::class.java, intent).setup().get()

        assertEquals(listOf("replay-3"), activity.heardIds)
    }
}
