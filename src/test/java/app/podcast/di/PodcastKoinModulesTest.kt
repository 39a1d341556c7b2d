/*
 * Starts Koin with PodcastKoinModules plus test beans and drives the podcast features through the
 * objects it resolves: workers built by KoinWorkerFactory, subscribing from the show profile and
 * onboarding, the subscriptions list, the stream queued after a playlist, a category's show list
 * and the featured cards. Network calls reach a MockWebServer whose root URL is bound as
 * BEAN_BASE_URL_STATIC. Radio streams come from the streams map keyed by region, and topic changes
 * land in topics as "+id" or "-id". Koin starts when the test instance is built and is stopped in
 * tearDown, so each test gets a fresh graph. Results arrive asynchronously, so tests poll in
 * bounded loops before asserting.
 */
package app.podcast.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.backup.PushNotificationBackupPreferences
import app.backup.ShowsBackupPreferences
import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.KeyValueDao
import app.db.ShowProfileDao
import app.fourier.notification.PlayerListenerRegistry
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.podcast.showprofile.EpisodeItem
import app.podcast.showprofile.ShowProfileViewModel
import app.podcast.shows.ShowEpisode
import app.db.PodcastDao
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.bardeen.feature.telvilia.domain.work.PodcastDownloadWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import java.io.File
import java.util.concurrent.Executors
import geo.FerdinandPreferences
import geo.GeoPreferences
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.sen.data.model.RadioStream
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import wellara.PodcastV2SubscriptionViewModel
import podcast.showlist.ShowListViewModel
import podcast.featured.FeaturedPodcastV2ViewModel
import app.notification2.AudioPlaylistNotificationData
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscriptionListener
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastKoinModulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Keyed by the first argument a RadioStreamDao method receives, such as "vic"; a key with no
     * entry yields an empty list.
     */
    private val streams = mutableMapOf<Any?, List<RadioStream>>()
    /**
     * A synchronized list, so appends made by the code under test and reads from the polling loops
     * go through one lock.
     */
    private val topics = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** What the app's other modules provide. */
    private val appBeans = module {
        single<WorkerTracker> { WorkerTrackerImpl(get()) }
        single { OkHttpClient() }
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        single { FerdinandPreferences(get()) }
        // Binds the same FerdinandPreferences instance as GeoPreferences, so a region set through
        // GeoPreferences is what FerdinandPreferences holds.
        single<GeoPreferences> { get<FerdinandPreferences>() }
        single<RadioStreamDao> {
            // A dynamic proxy answers every DAO method with a flow of the list stored for its
            // first argument; a call with no arguments looks up the null key.
            Proxy.newProxyInstance(RadioStreamDao::class.java.classLoader, arrayOf(RadioStreamDao::class.java)) { _, _, args ->
                flowOf(streams[args?.firstOrNull()].orEmpty())
            } as RadioStreamDao
        }
        single<PlayerListenerRegistry> {
            // Every call on this proxy returns null, so adding and removing listeners has no
            // effect.
            Proxy.newProxyInstance(PlayerListenerRegistry::class.java.classLoader, arrayOf(PlayerListenerRegistry::class.java)) { _, _, _ -> null } as PlayerListenerRegistry
        }
        single { PushNotificationBackupPreferences(get(), context.packageName) }
        single { ShowsBackupPreferences(get(), context.packageName) }
        single<PodcastV2ShowPushNotificationUseCase> {
            // The real use case with real preferences and DAOs, except that topic calls append to
            // topics instead of reaching a push service; it builds its own FerdinandPreferences
            // rather than taking the single above.
            object : PodcastV2ShowPushNotificationUseCase(FerdinandPreferences(get()), get(), get<EpisodeSearchDao>(), get<KeyValueDao>()) {
                override suspend fun subscribeToTopic(podcastId: String) { topics += "+$podcastId" }
                override suspend fun unsubscribeFromTopic(podcastId: String) { topics += "-$podcastId" }
            }
        }
    }

    /**
     * appBeans is listed after the podcast modules, and the graph is started in the field
     * initializer, once per test instance.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(PodcastKoinModules().getModules() + appBeans)
    }.koin

    @After
    fun tearDown() {
        // Koin refuses a second start while one is running, so each test's graph must be stopped
        // before the next instance starts its own.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun catalogueSyncRunsThroughTheKoinWorkerFactory() = runBlocking {
        // One show and no episodes; the worker's request consumes this queued response.
        server.enqueue(MockResponse().setBody("""{"shows": [{"id": 7, "title": "Footy Talk"}], "episodes": []}"""))

        // doWork is called directly, so the worker runs synchronously with the dependencies
        // KoinWorkerFactory pulls from the graph.
        val result = TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context)
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(listOf("Footy Talk"), koin.get<ShowProfileDao>().getShowInId(listOf(7)).map { it.title })
    }

    @Test
    fun showProfileSubscribeRecordsTheSubscriptionBackupAndTopic() = runBlocking {
        // With the episode push switch on, subscribing is expected to add a topic entry as well as
        // the subscription row.
        koin.get<PushNotificationBackupPreferences>().setPodcastEpisodesPushNotificationSwitch(true)
        val viewModel = koin.get<ShowProfileViewModel>()

        viewModel.updateListenState(7, "7", true)
        val subscriptions = koin.get<EpisodeSearchDao>()
        // Each of the 50 rounds sleeps 20 ms only while the topic or the subscription row is still
        // missing, so the wait ends early once both exist.
        repeat(50) { if (topics.isEmpty() || subscriptions.getAll().first().isEmpty()) delay(20) }

        assertEquals(listOf(7L), subscriptions.getAll().first().map { it.showId })
        assertEquals(listOf("+7"), topics)
        // Backup states are keyed by show id, so the subscribed show appears there as 7.
        assertEquals(listOf(7L), koin.get<ShowsBackupPreferences>().getAllStates().map { it.key })

        viewModel.updateListenState(7, "7", false)
        // Waits for the "-7" entry and for the subscription row to be removed.
        repeat(50) { if (topics.size < 2 || subscriptions.getAll().first().isNotEmpty()) delay(20) }
        assertEquals(listOf("+7", "-7"), topics)
        assertEquals(emptyList<Long>(), subscriptions.getAll().first().map { it.showId })
    }

    @Test
    fun mySubscriptionsListTheNewestEpisodesOfSubscribedShowsOnly() = runBlocking {
        val episodes = koin.get<PodcastDao>()
        episodes.insert(ShowEpisode(1, 7, "https://x/1.mp3", null, "Old", null, "Footy Talk", 60, 100, true))
        episodes.insert(ShowEpisode(2, 7, "https://x/2.mp3", null, "New", null, "Footy Talk", 60, 200, true))
        // Show 8 gets no subscription entry, so its episode 3 must be left out of the list.
        episodes.insert(ShowEpisode(3, 8, "https://x/3.mp3", null, "Other show", null, "Drive", 60, 300, true))
        koin.get<EpisodeSearchDao>().insertEntry(7, "Footy Talk")
        val viewModel = koin.get<PodcastV2SubscriptionViewModel>()

        // A null show id is what gives the "My Subscriptions" page asserted below.
        viewModel.setShowId(null, 0)
        repeat(100) { if (viewModel.episodes.value.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        // Episodes 2 and 1 are both from show 7 and are expected with 2 first.
        assertEquals(listOf(2L, 1L), viewModel.episodes.value!!.map { (it as EpisodeItem).episodeId })
        assertEquals("My Subscriptions", viewModel.pageTitle.value)
    }

    @Test
    fun onboardingPickSubscribesTheShowAndItsTopic() = runBlocking {
        koin.get<PushNotificationBackupPreferences>().setPodcastEpisodesPushNotificationSwitch(true)

        // Onboarding subscribes through SubscriptionListener, with no show profile view model
        // involved.
        koin.get<SubscriptionListener>().subscribeToShow(9, "9", null)
        val subscriptions = koin.get<EpisodeSearchDao>()
        repeat(50) { if (topics.isEmpty() || subscriptions.getAll().first().isEmpty()) delay(20) }

        assertEquals(listOf(9L), subscriptions.getAll().first().map { it.showId })
        assertEquals(listOf("+9"), topics)
    }

    @Test
    fun playlistEndsWithTheRegionsFirstChannelCleanUrlOnlyWhenTheRegionIsFromGeo() = runBlocking {
        // Only "vic" has a channel, and it carries both a plain and a clean URL.
        streams["vic"] = listOf(RadioStream(id = "sen", name = "SEN", streamURL = "https://s/plain", cleanStreamURL = "https://s/clean"))
        val geo = koin.get<GeoPreferences>()
        // Resolved again on every call, so each assertion relies on getting an item built for the
        // region set just before.
        fun streamAfterPlaylist() = koin.get<AudioNotificationDataStreaming>(named("BEAN_STREAM_AFTER_PLAYLIST"))

        // With the last flag true the region counts as coming from geo, and the clean URL is
        // expected as a live item.
        geo.updateState(LocationRegion(AustralianState.VIC, null, null, true))
        assertEquals("https://s/clean", streamAfterPlaylist().audioUrl)
        assertTrue(streamAfterPlaylist().isAudioLive)

        // The same state with the flag false falls back to the plain stream URL.
        geo.updateState(LocationRegion(AustralianState.VIC, null, null, false))
        assertEquals("https://s/plain", streamAfterPlaylist().audioUrl)

        // A region without channels gives the empty, non-playable item.
        geo.updateState(LocationRegion(AustralianState.NSW, null, null, false))
        // NSW has no entry in streams, so the DAO proxy yields an empty list.
        assertFalse(streamAfterPlaylist().isAudioLive)
        assertEquals("", streamAfterPlaylist().audioUrl)
    }

    @Test
    fun episodeDownloadRunsThroughTheKoinWorkerFactory() = runBlocking {
        koin.get<PodcastDao>().insert(ShowEpisode(4, 7, "https://x/4.mp3", null, "Ep", null, null, 60, null, true))
        // Two copies of the body are queued, so a second request to the server also receives
        // audio.
        repeat(2) { server.enqueue(MockResponse().setBody("ID3-audio")) }
        // The worker is expected to write folder_path + file_title + file_extension under
        // filesDir, which gives podcasts/4.mp3 below.
        val input = workDataOf(
            "media_url" to server.url("/4.mp3").toString(), "folder_path" to "podcasts/",
            "file_title" to "4", "file_extension" to ".mp3", "work_id" to "4"
        )

        // TestWorkerBuilder runs this worker on the single-thread executor passed in.
        val result = TestWorkerBuilder<PodcastDownloadWorker>(context, Executors.newSingleThreadExecutor(), input)
            .setWorkerFactory(KoinWorkerFactory()).build().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("ID3-audio", File(context.filesDir, "podcasts/4.mp3").readText())
    }

    @Test
    fun showListForACategoryKeepsTheCategoryOrder() = runBlocking {
        // Category 5 lists show 8 before 7 and leaves out show 9.
        server.enqueue(MockResponse().setBody(
            """{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}, {"id": 9, "title": "Golf"}],
                "categories": [{"id": 5, "name": "Footy", "shows": [8, 7]}]}"""
        ))
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        val viewModel = koin.get<ShowListViewModel>()

        viewModel.setParameters(5, "Footy")
        repeat(100) { if (viewModel.showsLiveData.value == null) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        // The expected order follows the category's list, not show id or title order.
        assertEquals(listOf("Drive", "Footy Talk"), viewModel.showsLiveData.value!!.map { it.title })
    }

    @Test
    fun featuredListsTheLatestEpisodeOfTheRegionsShowsThenQueuesTheRegionsStream() = runBlocking {
        // No clean URL here, and the region set below is not from geo, so the plain URL is
        // expected in the queue.
        streams["vic"] = listOf(RadioStream(id = "sen", name = "SEN", streamURL = "https://s/plain"))
        koin.get<GeoPreferences>().updateState(LocationRegion(AustralianState.VIC, null, null, false))
        // VIC features show 7, which has two episodes; only the newer one is expected as a card.
        server.enqueue(MockResponse().setBody(
            """{"shows": [{"id": 7, "title": "Footy Talk"}],
                "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Old", "url": "https://x/1.mp3", "datetime": "2024-05-01T06:00:00Z"},
                             {"mediaID": 2, "podcastID": 7, "title": "New", "url": "https://x/2.mp3", "datetime": "2024-05-02T06:00:00Z"}],
                "old-featured": {"VIC": [7]}}"""
        ))
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()

        val viewModel = koin.get<FeaturedPodcastV2ViewModel>()
        repeat(100) { if (viewModel.featuredTelviLia.value.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        val card = viewModel.featuredTelviLia.value!!.single()
        assertEquals("New", card.title)
        val queue = (card.playList as AudioPlaylistNotificationData).playlist
        // The card's queue plays the featured episode first and then the region's stream.
        assertEquals(listOf("https://x/2.mp3", "https://s/plain"), queue.map { (it as AudioNotificationDataStreaming).audioUrl })
    }

    @Test
    fun featuredCardsPlayTheirOwnEpisodeAfterTheFeaturedShowsChange() = runBlocking {
        streams["vic"] = listOf(RadioStream(id = "sen", name = "SEN", streamURL = "https://s/plain"))
        koin.get<GeoPreferences>().updateState(LocationRegion(AustralianState.VIC, null, null, false))
        // Queues a catalogue response with the given VIC featured list and runs the catalogue
        // worker against it.
        suspend fun download(featured: String) {
            server.enqueue(MockResponse().setBody(
                """{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
                    "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy", "url": "https://x/1.mp3", "datetime": "2024-05-01T06:00:00Z"},
                                 {"mediaID": 2, "podcastID": 8, "title": "Drive", "url": "https://x/2.mp3", "datetime": "2024-05-02T06:00:00Z"}],
                    "old-featured": {"VIC": $featured}}"""
            ))
            TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        download("[7]")
        val viewModel = koin.get<FeaturedPodcastV2ViewModel>()
        repeat(100) { if (viewModel.featuredTelviLia.value.isNullOrEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        // The featured list grows from [7] to [8, 7] while the same view model keeps observing.
        download("[8, 7]")
        // Waits until the second card appears, up to 100 rounds.
        repeat(100) { if (viewModel.featuredTelviLia.value!!.size < 2) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }

        val cards = viewModel.featuredTelviLia.value!!
        assertEquals(2, cards.size)
        cards.forEach { card ->
            val queue = card.playList as AudioPlaylistNotificationData
            // The item at each queue's index must be the card's own episode, so no card starts
            // playback on another card's audio after the change.
            assertEquals(card.audioUrl, (queue.playlist[queue.index] as AudioNotificationDataStreaming).audioUrl)
        }
    }
}
