/*
 * Checks the car-facing browse tree, search and playback of the media service against data seeded
 * into the app's Koin graph. startService builds the graph through AppTestRule and inserts three
 * channels with their region rows, plus one show with two episodes. Only after that does it create
 * the service, so the service's first browse already finds the data. Browse and search answers
 * arrive through BrowseResult objects whose sent value is polled for up to ten seconds, because
 * they may come after the call returns. Every stream and episode URL points at the mock server,
 * which answers any path with a second of silent audio the player can load.
 */
package app.auto

import android.app.Application
import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.BrowseResult
import androidx.test.core.app.ApplicationProvider
import app.dao.RadioStreamDao
import app.dao.RemoteRegionDao
import app.data.RegionEntity
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.notification2.AudioNotificationData
import app.notification2.AudioPlaylistNotificationData
import app.persistence.unstructured.UnstructuredRepository
import app.playback3.PlaybackMediaBrowser
import app.podcast.shows.ShowEpisode
import app.podcast.shows.ShowProfile
import com.evlario.sen.R
import com.lormeria.fourier.background.service.FourierPlayerService
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import entitlements.EntitlementFlags
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.evlario.sen.AppTestRule
import com.evlario.sen.silenceWav
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The car's browse tree, search and play, through the media service and its browse handler from the app's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidAutoBrowseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Supplies startGraph and idleUntil, which the tests use to start the Koin graph and to pump
     * work until a condition holds.
     */
    @get:Rule
    val app = AppTestRule()

    // The channels' audio: a second of 8 kHz mono 16-bit silence for every request.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Every request gets the same body, so paths such as /sen1116.wav or /1.wav need no
            // separate enqueueing and repeated loads never empty a queue.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(silenceWav(1))
        }
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Browses the handler directly, with no service, and returns the items it sends for parentId.
     */
    private fun PlaybackMediaBrowser.children(parentId: String): List<MediaBrowserCompat.MediaItem> {
        val result = BrowseResult<List<MediaBrowserCompat.MediaItem>>()
        onLoadChildren(parentId, result)
        return result.await(parentId)
    }

    private fun <T> BrowseResult<T>.await(what: String): T {
        val until = System.currentTimeMillis() + 10_000
        // sent stays null until a result is delivered. This polls every 20 ms and, after ten
        // seconds, throws with the id or query named.
        while (sent == null && System.currentTimeMillis() < until) Thread.sleep(20)
        return sent ?: error("nothing sent for $what")
    }

    /**
     * Runs the same browse through the service and reduces the result to media ids for comparison.
     */
    private fun FourierPlayerService.children(parentId: String): List<String?> {
        val result = BrowseResult<MutableList<MediaBrowserCompat.MediaItem>>()
        onLoadChildren(parentId, result)
        return result.await(parentId).map { it.mediaId }
    }

    private fun FourierPlayerService.search(query: String): List<String?> {
        val result = BrowseResult<MutableList<MediaBrowserCompat.MediaItem>>()
        // The extras are null, so only the query text decides the match.
        onSearch(query, null, result)
        return result.await(query).map { it.mediaId }
    }

    /**
     * The region's open channel; its id and name are what the text and voice searches match.
     */
    private val channel = RadioStream(id = "sen1116", name = "SEN 1116", description = "Breakfast")
    /**
     * Flagged as needing expat status in another region; the paywall test relies on this flag to
     * get the premium error.
     */
    private val paywalled = RadioStream(id = "sen-expat", name = "SEN Expat", requireExpatInOtherRegion = true)

    /**
     * The program's graph and its media service, with the stored data the car browses: the
     * region's (VIC, the default) channels, one NSW channel, and a show with two episodes.
     */
    private fun startService(): FourierPlayerService {
        app.startGraph()
        // Installs the test WorkManager so that graph code which schedules work has an instance
        // under Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = GlobalContext.get()
        runBlocking {
            val audio = server.url("/").toString()
            // Each URL becomes the server root plus the id plus .wav; for example, sen1116 gets
            // /sen1116.wav on the mock server.
            koin.get<RadioStreamDao>().insertStreams(listOf(channel, paywalled, RadioStream(id = "sen-nsw", name = "SEN NSW"))
                .map { it.copy(streamURL = audio + it.id + ".wav") })
            // Both vic rows point at the two vic channels, with third values 0 and 1, and Listen
            // is expected to return them in that order. sen-nsw has only an nsw row.
            koin.get<RemoteRegionDao>().insertRegions(listOf(
                RegionEntity("vic", "sen1116", 0), RegionEntity("vic", "sen-expat", 1), RegionEntity("nsw", "sen-nsw", 0)))
            koin.get<ShowProfileDao>().insertAll(listOf(ShowProfile(7, 0, "Footy Talk", null, null, null, null, null, null, null, null, null, null)))
            // Episodes 1 and 2 both belong to show 7, and browsing "7" is expected to list episode
            // 2 before episode 1.
            koin.get<PodcastDao>().insertAll(listOf(
                ShowEpisode(1, 7, audio + "1.wav", null, "Footy final", null, "Footy Talk", 60, 100, true),
                ShowEpisode(2, 7, audio + "2.wav", null, "Footy preview", null, "Footy Talk", 60, 200, true)))
        }
        // Created only after seeding, so the service's browse and search see the inserted rows.
        return Robolectric.buildService(FourierPlayerService::class.java).create().get()
    }

    /** Where the session connector sends the car's play requests (Robolectric's sessions do not route a controller's calls). */
    private val FourierPlayerService.session get() = MediaSessionCallback()

    /**
     * Null until the player has been given something to play.
     */
    private fun FourierPlayerService.playing(): AudioNotificationData? = player.currentAudioData

    @Test
    fun rootListsListenMyEpisodesAndPodcastsToBrowse() {
        // Only the graph is needed here: the browser is taken from Koin and asked directly, with
        // no service and no seeded data.
        app.startGraph()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = GlobalContext.get()
        val browser = koin.get<PlaybackMediaBrowser>()
        // The graph's PlaybackMediaBrowser binding must be this concrete class.
        assertTrue(browser is FerdinandMediaServiceAudioUseCase)

        val root = browser.children("/")
        assertEquals(listOf("__LISTEN__", "__MY_EPISODES__", "__PODCASTS__"), root.map { it.mediaId })
        assertEquals(context.getString(R.string.android_auto_listen), root[0].description.title)
        assertTrue(root.all { it.isBrowsable })
        // No episodes saved yet: My Episodes opens empty.
        assertEquals(emptyList<MediaBrowserCompat.MediaItem>(), browser.children("__MY_EPISODES__"))
    }

    @Test
    fun theCarBrowsesTheRegionsChannelsAndAShowsEpisodes() {
        val service = startService()

        // Asks for the root under the given caller package; the service is expected to answer with
        // "/" as the root id.
        val root = service.onGetRoot("com.google.android.projection.gearhead", 0, null)
        assertEquals("/", root.rootId)
        assertEquals(3, service.children(root.rootId).size)
        // Only vic rows are listed, so sen-nsw is left out even though it is stored.
        assertEquals(listOf("sen1116", "sen-expat"), service.children("__LISTEN__"))
        assertEquals(listOf("7"), service.children("__PODCASTS__"))
        assertEquals(listOf("2", "1"), service.children("7"))
        // Back at the root: the same three entries.
        assertEquals(listOf("__LISTEN__", "__MY_EPISODES__", "__PODCASTS__"), service.children("/"))
    }

    @Test
    fun aFirstBrowseIntoListenListsTheRegionsChannels() {
        val service = startService()
        // Listen is browsed without a prior browse of the root.
        assertEquals(listOf("sen1116", "sen-expat"), service.children("__LISTEN__"))
    }

    @Test
    fun aParentBrowsedAgainIsSentAgain() {
        val service = startService()
        assertEquals(listOf("7"), service.children("__PODCASTS__"))
        // A second request for the same parent must deliver a result again rather than leave sent
        // null.
        assertEquals(listOf("7"), service.children("__PODCASTS__"))
    }

    @Test
    fun searchFindsChannelsAndShowsAndAVoiceSearchPlaysTheChannel() {
        val service = startService()
        // The root is browsed first, as a car would do, before any search.
        service.children("/")

        // The query matches the channel's id and name, and no show matches it.
        assertEquals(listOf("sen1116"), service.search("1116"))
        // Matching ignores case: "footy" finds the show titled Footy Talk and no channel.
        assertEquals(listOf("7"), service.search("footy"))

        // A voice search with the same query is expected to queue the channel as a one-item
        // playlist.
        service.session.onPrepareFromSearch("1116", true, null)
        app.idleUntil { service.playing() != null }
        val queue = service.playing() as AudioPlaylistNotificationData
        assertEquals(listOf("SEN 1116"), queue.playlist.map { it.title })
        // The player must load the channel's URL on the mock server.
        assertEquals(server.url("/sen1116.wav").toString(), service.player.getExoPlayer().currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun aPaywalledChannelEndsInThePremiumErrorAndAnOpenOnePlaysFromItsMediaId() {
        val service = startService()
        service.children("/")
        // The region has a paywall and the listener is no expat: the channel needing one does not play.
        EntitlementFlags.getExpat().value = null
        // Saves settings with a paywall entry for vic, the default region, into the repository the
        // graph names BEAN_SETTINGS_REPOSITORY.
        runBlocking {
            GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))
                .save(SettingsResponse(paywallObject = mapOf("vic" to PaywallRegionResponse())))
        }

        service.session.onPrepareFromMediaId("sen-expat", true, null)
        var error: PlaybackStateCompat? = null
        // Keeps the playback state only when it is an error, so idleUntil stops as soon as one is
        // seen.
        app.idleUntil { error = service.mediaController.playbackState?.takeIf { it.state == PlaybackStateCompat.STATE_ERROR }; error != null }
        assertEquals(PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED, error?.errorCode)
        // The refused channel must leave nothing playing.
        assertEquals(null, service.playing())

        // An open channel still plays after the refusal.
        service.session.onPrepareFromMediaId("sen1116", true, null)
        app.idleUntil { service.playing() != null }
        assertEquals("SEN 1116", service.playing()?.title)
        assertEquals(server.url("/sen1116.wav").toString(), service.player.getExoPlayer().currentMediaItem?.localConfiguration?.uri.toString())
    }
}
