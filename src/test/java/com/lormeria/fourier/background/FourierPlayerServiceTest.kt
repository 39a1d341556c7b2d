package com.lormeria.fourier.background

import android.app.Application
import android.app.job.JobScheduler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.notification2.AudioNotificationDataStreaming
import app.persistence.datastore.FourierStreamPlayerStateRepository
import app.playback3.PlaybackMediaBrowser
import app.playback3.SafeSingleton
import com.evlario.sen.jobParameters
import com.evlario.sen.silenceWav
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.domain.generated.StreamPlayerState
import com.lormeria.fourier.player.FourierPlayerState
import di.modules.AppModules
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FourierPlayerServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val live = AudioNotificationDataStreaming(
        streamIconRes = 0,
        streamTitle = "Breakfast",
        streamSubtitle = "SEN 1116",
        streamImgUrl = "",
        streamAudioLive = true,
        audioUrl = "https://stream.example/sen1116.mp3"
    )

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        startKoin {
            androidContext(app)
            modules(AppModules().modules() + module { factory { PlaybackMediaBrowser() } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    private fun repository(): FourierStreamPlayerStateRepository =
        get(FourierStreamPlayerStateRepository::class.java)

    @Test
    fun playRequestFromTheBinderPlaysTheStreamInTheService() {
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()
        val binder = FourierPlayerServiceBinder.getInstance(app)

        binder.playAudio(live, null)
        waitFor { service.player.currentAudioData != null }

        assertEquals(live, service.player.currentAudioData)
        val exoPlayer = service.player.getExoPlayer()
        assertEquals(live.audioUrl, exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(exoPlayer.playWhenReady)
        assertEquals(live, binder.audioStateBroadcaster.currentChannel)
    }

    @Test
    fun playRequestAfterTheServiceEndedPlaysInTheNextService() {
        val ended = Robolectric.buildService(FourierPlayerService::class.java).create().destroy().get()
        FourierPlayerServiceBinder.getInstance(app).playAudio(live, null)
        // The ended service takes the request at once, or the request waits for the next service.
        val waiting = {
            Thread.getAllStackTraces().any { (thread, frames) ->
                thread.state == Thread.State.WAITING && frames.any { it.className.startsWith(SafeSingleton::class.java.name) }
            }
        }
        waitFor { ended.player.currentAudioData != null || waiting() }
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()
        waitFor { service.player.currentAudioData != null }

        assertEquals(live, service.player.currentAudioData)
        assertNull(ended.player.currentAudioData)
    }

    /**
     * Plays an on-demand item from the local server, pauses it and dates its pause record [pausedAgoMs] back. The
     * player's thread is held at Paused: each Paused writes a pause record in the background, each other state drops
     * it, and the throttled stream turns a paused player Buffering and Paused again.
     */
    private fun pausedStream(pausedAgoMs: Long): Pair<FourierPlayerService, ShadowLooper> {
        server.enqueue(MockResponse().setBody(silenceWav()).throttleBody(16_000, 1, TimeUnit.SECONDS))
        val item = live.copy(isAudioLive = false, audioUrl = server.url("/episode.wav").toString())
        val service = Robolectric.buildService(FourierPlayerService::class.java).create().get()
        val binder = FourierPlayerServiceBinder.getInstance(app)
        binder.playAudio(item, null)
        waitFor { service.player.playerState == FourierPlayerState.PlayerState.Playing }
        // Active playback moves the service to the foreground through its worker (Android 12+).
        val foreground = WorkManager.getInstance(app).getWorkInfosByTag("FOURIER_PLAYER_WORKER").get()
        assertEquals(1, foreground.size)
        val player = shadowOf(service.player.getExoPlayer().playbackLooper).apply { pause() }
        service.player.pauseAudio()
        // The player's thread runs a step a round, so the Paused the wait ends on holds and no write follows; the
        // record then stored is this Paused's own, dated from the round it was first seen in.
        var pausedSince = Long.MAX_VALUE
        waitFor {
            player.idle(); shadowOf(Looper.getMainLooper()).idle()
            val paused = service.player.playerState == FourierPlayerState.PlayerState.Paused
            pausedSince = if (paused) minOf(pausedSince, System.currentTimeMillis()) else Long.MAX_VALUE
            val stored = runBlocking { repository().getStreamPlayerState() }
            paused && stored?.streamId == item.title && stored.lastPausedAtTimeStamp >= pausedSince
        }
        assertEquals(FourierPlayerState.PlayerState.Paused, service.player.playerState)
        // Pausing schedules the job that later stops a stream left paused.
        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(1)
        assertEquals(FourierBackgroundPlayerStopJobService::class.java.name, job?.service?.className)
        val pausedAt = StreamPlayerState.newBuilder()
            .setStreamId(item.title)
            .setLastPausedAtTimeStamp(System.currentTimeMillis() - pausedAgoMs)
            .build()
        runBlocking { repository().updateStreamPlayerState(pausedAt) }
        assertEquals(pausedAt, runBlocking { repository().getStreamPlayerState() })
        return service to player
    }

    @Test
    fun stopJobStopsAStreamPausedForTenMinutes() {
        val (service, player) = pausedStream(pausedAgoMs = 10 * 60 * 1000L + 1_000)
        val job = Robolectric.buildService(FourierBackgroundPlayerStopJobService::class.java).create().get()

        job.checkAndStopPausedFourierStream()
        // The job's stop releases the player, which waits for the player's thread.
        player.unPause()
        waitFor { service.player.currentAudioData == null }

        assertNull(service.player.currentAudioData)
        waitFor { runBlocking { repository().getStreamPlayerState() } == null }
        assertNull(runBlocking { repository().getStreamPlayerState() })
    }

    @Test
    fun stopJobKeepsAStreamPausedForLessThanTenMinutes() {
        val (service, _) = pausedStream(pausedAgoMs = 5 * 60 * 1000L)
        val job = Robolectric.buildService(FourierBackgroundPlayerStopJobService::class.java).create().get()

        // The job decides on the main thread right after it logs the pause record it read.
        var read = false
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.contains("timeStampLastPausedAt")) read = true
            }
        }
        Timber.plant(log)
        job.checkAndStopPausedFourierStream()
        waitFor { read }
        Timber.uproot(log)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(read)
        assertFalse(shadowOf(job).isStoppedBySelf)
        assertNotNull(service.player.currentAudioData)
        assertNotNull(runBlocking { repository().getStreamPlayerState() })
        // The player's thread stays held: let go, its next state would write or drop the record while the test's
        // files are removed.
    }

    @Test
    fun stopJobFinishesWhenNoStreamIsPaused() {
        Robolectric.buildService(FourierPlayerService::class.java).create().get()
        val job = Robolectric.buildService(FourierBackgroundPlayerStopJobService::class.java).create().get()
        assertTrue(job.onStartJob(jobParameters()))

        // The timer's first tick finds no paused stream, which ends the job.
        waitFor { shadowOf(job).isJobFinished }
        assertTrue(shadowOf(job).isJobFinished)
        assertFalse(shadowOf(job).isRescheduleNeeded)
    }
}
