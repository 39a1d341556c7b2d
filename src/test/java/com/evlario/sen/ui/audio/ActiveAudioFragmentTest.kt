/*
 * Shows ActiveAudioFragment over a bare AppCompatActivity under Robolectric, with the app's Koin
 * modules plus three bindings that collect registered player listeners, point PollApi at a
 * MockWebServer and attach a recording player to the sheet's control view. The first two tests
 * show the sheet, take the AudioViewModel from the collected listeners, bind a live channel item
 * to it and idle the main looper before reading views. start must run before each test and stop
 * after it, because Koin, Firebase and the default uncaught-exception handler belong to the whole
 * process. The last test calls AudioSheetMode.create directly, without showing the sheet.
 */
package com.evlario.sen.ui.audio

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.di2.KoinModules
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.network.PollApi
import app.notification2.AudioNotificationDataStreaming
import app.nowplaying.NowPlayingRepository
import app.playable.PlayableItem
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.podcast.shows.EpisodeState
import app.playback3.PlayerControlHost
import audioplayer.AudioViewModel
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseApp
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollOptionResponse
import com.lormeria.bardeen.feature.domain.nowplaying.PollResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.WarningMessageResponse
import com.evlario.sen.AppTestRule
import java.time.Duration
import java.util.concurrent.TimeUnit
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
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.threeten.bp.Instant
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The active audio sheet over a plain activity, with the app's Koin graph and a player that only records play/pause. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveAudioFragmentTest {
    /**
     * The Robolectric application context, used for Firebase, WorkManager and Koin setup.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // Crashlytics installs its own handler for uncaught exceptions; later tests get the old one.
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * A SimpleBasePlayer on the main looper whose state is rebuilt from `playing` whenever the
     * base class asks for it, so play and pause clicks can be read back as one boolean.
     */
    private class RecordingPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        // Changed only by handleSetPlayWhenReady and starts false, so only a play click can turn
        // it true.
        var playing = false
        // Every command is available, the playlist holds one item and the state is READY, so the
        // control view can offer play and pause; playWhenReady mirrors `playing`.
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("sen").build()))
            .setPlaybackState(Player.STATE_READY)
            .setPlayWhenReady(playing, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .build()
        // The request is recorded and the call completes at once, so the base class can settle the
        // new state without waiting.
        override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
            playing = playWhenReady
            return Futures.immediateVoidFuture()
        }
        // All commands are advertised, so volume calls can arrive; they complete at once and
        // change nothing.
        override fun handleSetVolume(volume: Float): ListenableFuture<*> = Futures.immediateVoidFuture()
    }

    /**
     * Attached by the PlayerControlHost binding to whichever control view the sheet registers.
     */
    private val player = RecordingPlayer()
    /**
     * Filled through the PlayerListenerRegistry binding; the tests take the AudioViewModel from it
     * once the sheet is shown.
     */
    private val listeners = mutableListOf<PlayerHandle>()
    /**
     * Serves PollApi through the Retrofit binding; queued responses go out in the order they were
     * enqueued.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // The Firebase app must exist before the rest of the setup runs.
        FirebaseApp.initializeApp(context)
        // Crashlytics' handler ends the process on any uncaught exception of Firebase's own threads.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
        // The sheet's data-binding layouts inflate through this mapper, so it is set before any
        // view is created.
        androidx.databinding.DataBindingUtil.setDefaultComponent(binding.BindingMapper())
        // A test WorkManager, so work enqueued by the graph does not need the real one.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // A second startKoin fails while one context is running, so stop() must call stopKoin.
        startKoin {
            androidContext(context)
            // Added after the app's modules; the tests depend on these three bindings being the
            // ones resolved.
            modules(KoinModules.create().getModules() + module {
                // The factory builds a new registry on each request, but every copy writes to the
                // same `listeners` list.
                factory<PlayerListenerRegistry> {
                    object : PlayerListenerRegistry {
                        override fun addListener(listener: PlayerHandle) { listeners += listener }
                        override fun removeListener(listener: PlayerHandle) { listeners -= listener }
                    }
                }
                // Built against the mock server's root URL, with Gson decoding the JSON bodies.
                factory<PollApi> {
                    Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
                        .create(PollApi::class.java)
                }
                // Each host keeps its own view; setPlayerView gives that view the recording
                // player, so the sheet's buttons drive it.
                factory<PlayerControlHost> {
                    object : PlayerControlHost {
                        var view: PlayerControlView? = null
                        override fun setPlayerView(playerView: PlayerControlView?) { view = playerView; playerView?.player = player }
                        /**
                         * Playing state reported by the app is ignored; the test reads the
                         * player's own flag instead.
                         */
                        override fun setPlaying(isPlaying: Boolean?) = Unit
                        override fun getPlayerView() = view
                    }
                }
            })
        }
    }

    @After
    fun stop() {
        // Stops the server each test creates, including the tests that never use it.
        server.shutdown()
        // Lets the next test's startKoin build a fresh graph.
        stopKoin()
        // Deleting the apps lets the next initializeApp create a new default app instead of
        // failing on the existing one.
        FirebaseApp.getApps(context).forEach { it.delete() }
        // Restored again in case something during the test replaced it.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    @Test
    fun theSheetShowsThePlayingStationAndItsPlayPauseDrivesThePlayer() {
        // setup() takes the activity to resumed, so the dialog can be shown on its fragment
        // manager.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ActiveAudioFragment()
        sheet.show(activity.supportFragmentManager, "active_audio")
        // Runs the queued fragment transaction and view creation, which registers the sheet's
        // listeners.
        shadowOf(Looper.getMainLooper()).idle()

        // The player broadcasts what it plays: SEN 1116 live, with its studio line and a warning.
        val stream = RadioStream(
            id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116", phone = "131116",
            warning = WarningMessageResponse("Delayed", "The stream runs 30 seconds behind", null),
        )
        // single() fails the test if no AudioViewModel, or more than one, was registered.
        val audio = listeners.filterIsInstance<AudioViewModel>().single()
        audio.bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "Breakfast", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116", extra = PlayableItem.Channel(stream),
        ))
        // Lets the bound item reach the sheet's views before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = sheet.requireView()
        // The warning's first value appears as the alert title.
        assertEquals("Delayed", root.findViewById<android.widget.TextView>(R.id.audioSheetAlertTitle).text.toString())
        // The call button follows the stream's phone number, while SMS stays hidden for this
        // stream.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnCall).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnSms).visibility)

        // exo_play and exo_pause are PlayerControlView's button ids; a click reaches
        // handleSetPlayWhenReady through the player.
        root.findViewById<View>(R.id.exo_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Compared with `true` rather than asserted directly so a failure prints both values.
        assertEquals(true, player.playing)
        root.findViewById<View>(R.id.exo_pause).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, player.playing)

        // The live stream's sleep timer offers its times.
        root.findViewById<View>(R.id.sleep_timer_live_stream).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is added under the tag "TimePicker" on the activity's fragment manager.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TimePicker") is FaradayTimePickerDialog)
    }

    @Test
    fun theLivePollOfTheShowTakesAVoteAndThenShowsTheResults() {
        // Breakfast on SEN 1116 runs a poll now.
        val now = Instant.now().epochSecond
        // Times relative to now as ISO-8601 instants: t(-60) is one minute ago and t(600) ten
        // minutes ahead, so both the show and the poll are running when the sheet reads them.
        fun t(offset: Long) = Instant.ofEpochSecond(now + offset).toString()
        val poll = PollResponse(pollId = "p1", description = "Who wins?", startTime = t(-60), endTime = t(600),
            options = listOf(PollOptionResponse("o1", "p1", "Home", 1), PollOptionResponse("o2", "p1", "Away", 2)))
        // Saved before the sheet is shown, in the repository from the running graph, so the sheet
        // finds the poll in stored now-playing data.
        runBlocking {
            GlobalContext.get().get<NowPlayingRepository>().saveResponse(NowPlayingResponse(listOf(ChannelResponse(
                channelID = "sen1116", channelName = "SEN 1116",
                shows = listOf(ShowResponse(id = "a", name = "Breakfast", startTime = t(-600), endTime = t(600), polls = listOf(poll)))))))
        }
        // The server answers requests in queue order, whatever their path. takeRequest below shows
        // the first request is the vote, so the vote gets this empty list and the next request
        // gets the counts.
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setBody(
            """[{"pollID":"p1","optionID":"o1","count":1,"ratio":"25%"},{"pollID":"p1","optionID":"o2","count":3,"ratio":"75%"}]"""))
        // A new activity and sheet, so this test does not depend on the first test's sheet.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ActiveAudioFragment()
        sheet.show(activity.supportFragmentManager, "active_audio")
        shadowOf(Looper.getMainLooper()).idle()
        listeners.filterIsInstance<AudioViewModel>().single().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true, duration = null,
            audioUrl = "http://localhost/sen1116", extra = PlayableItem.Channel(RadioStream(id = "sen1116", name = "SEN 1116")),
        ))
        // Created directly rather than as a @Rule, only to use idleUntil.
        val app = AppTestRule()
        val pollView = sheet.requireView().findViewById<View>(R.id.pollsComposedViewNowPlaying)
        // Waits until the poll is visible and one of its semantics nodes shows the question.
        app.idleUntil { pollView.visibility == View.VISIBLE && nodes(pollView).any { it.shows("Who wins?") } }

        // An option is chosen first, so that Vote sends it.
        click(pollView, "Home")
        // The vote's spinner animates without end: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // With frames paused, each frame is taken 16 ms apart as the looper clock moves.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        click(pollView, "Vote")
        // Waits up to five seconds; `!!` fails the test if no request arrived.
        val vote = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Method, path and body are compared as one string: a POST to /polls/p1 carrying option
        // o1.
        assertEquals("POST /polls/p1 {\"optionID\":\"o1\"}", "${vote.method} ${vote.path} ${vote.body.readUtf8()}")
        // The vote is kept, and the poll shows its counts (the spinner of the vote animates until
        // then, so the clock moves in steps).
        repeat(100) { if (nodes(pollView).none { it.shows("75%") }) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        // The other option's ratio comes from the same response.
        assertTrue(nodes(pollView).any { it.shows("25%") })
    }

    @Test
    fun theButtonsFollowWhatPlaysAndTheSignIn() {
        // Builds a playing item around any extra, with every other field empty.
        fun playing(extra: Any) = AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "", subtitle = "", imgUrl = "", duration = null, audioUrl = "", extra = extra,
        )
        // A channel item with only its id set.
        val radio = playing(PlayableItem.Channel(RadioStream(id = "sen1116")))
        // Signed out, a station offers feedback besides call and SMS; signed in, only call and SMS.
        val signedOut = ActiveAudioFragment.AudioSheetMode.create(radio, isLoggedIn = false)
        // Between these two modes only isMoreVisible changes with sign-in.
        val signedIn = ActiveAudioFragment.AudioSheetMode.create(radio, isLoggedIn = true)
        // Checked in the order call, SMS, more.
        assertEquals(listOf(true, true, true), listOf(signedOut.isCallVisible, signedOut.isSmsVisible, signedOut.isMoreVisible))
        assertEquals(listOf(true, true, false), listOf(signedIn.isCallVisible, signedIn.isSmsVisible, signedIn.isMoreVisible))
        // A podcast episode has no studio to call.
        val podcast = ActiveAudioFragment.AudioSheetMode.create(
            playing(PodcastV2AudioNotificationExtra(EpisodeState(7L, 0L, 0L), 60L, "Episode")), isLoggedIn = true,
        )
        // A podcast extra hides all three buttons, whatever the sign-in state.
        assertEquals(listOf(false, false, false), listOf(podcast.isCallVisible, podcast.isSmsVisible, podcast.isMoreVisible))
    }
}
