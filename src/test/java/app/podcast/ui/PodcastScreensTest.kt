/*
 * Renders the podcast home and search screens with the whole app Koin graph, replacing only the
 * base URL with a MockWebServer and the event logger with a recording one. Each test loads the
 * catalogue by running PodcastsV2DownloadWorker through KoinWorkerFactory, then either attaches a
 * fragment to a Robolectric FragmentActivity or asks the graph for a view model directly. Screen
 * tests poll in bounded rounds: advance the main looper by 20 ms, read compose semantics text or
 * LiveData, then sleep so background work can finish. Koin is started inside each test and stopped
 * with the WorkManager delegate and the server in tearDown.
 */
package app.podcast.ui

import app.analytics2.RecordingEventLogger
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.di2.KoinModules
import app.db.EntryDao
import app.db.PodcastDao
import app.home.PodcastComposeHomeViewModel
import app.analytics2.EventLogger
import com.evlario.sen.ui.telviLia.home.PodcastSearchFragment
import com.lormeria.faraday.view.search.FaradaySearchView
import app.podcast.shows.FeaturedEntry
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import podcast.home.PodcastHomeAdapter
import podcast.search2.PodcastSearchViewModel
import java.time.Duration

/** The podcast compose screens on the app's Koin graph, with the catalogue synced from MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class PodcastScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()

    /** The home fragment's page with the listener and toolbar of the landing screen left out. */
    class HomePage : PodcastHomeFragment() {
        override val viewModel: PodcastComposeHomeViewModel by viewModel()
        override val listRenderer: PodcastHomeAdapter by inject()
        // Every action the page reports is dropped, so the test sees only what is rendered.
        override val clickListener = object : HomeActionListener {
            override fun onToggle(open: Boolean) = Unit
            override fun onSelect(item: PodcastHomeAdapter.CardModel) = Unit
            override fun onError(msg: String) = Unit
        }
        override suspend fun awaitView(): View? = null
    }

    @After
    fun tearDown() {
        stopKoin()
        // Clears the WorkManager instance set during this test, so the next test's graph does not
        // reuse it.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    private fun startAppKoin() = startKoin {
        androidContext(context)
        // The test module comes last, so its base URL and logger take the place of the app's beans
        // with the same type and qualifier.
        modules(KoinModules.create().getModules() + module {
            single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
            // Screen visits are logged nowhere instead of to Firebase.
            factory<EventLogger> { RecordingEventLogger() }
        })
    }.koin

    @Test
    fun homeListsTheShowsOfTheRegionSection() = runBlocking {
        startAppKoin()
        // The "Popular" section lists show 8 before 7, which the order assertion below checks.
        server.enqueue(MockResponse().setBody(
            """{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
                "sections": {"primary": [{"title": "Popular", "shows": [8, 7]}]}}"""
        ))
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment before the polling starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomePage()).commitNow()

        var texts = emptyList<String>()
        // Up to 200 rounds; once "Drive" has been read the remaining rounds do nothing.
        repeat(200) {
            if ("Drive" !in texts) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                texts = composedTexts(activity.findViewById(android.R.id.content))
                Thread.sleep(10)
            }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Popular", "Drive", "Footy Talk")))
        // The rows follow the section's order rather than show id or title order.
        assertTrue(texts.indexOf("Drive") < texts.indexOf("Footy Talk"))
    }

    @Test
    fun featuredEpisodeEntryCarriesItsEpisodeAndShowEntryTheShowsEpisodesNewestFirst() = runBlocking {
        val koin = startAppKoin()
        val episodes = koin.get<PodcastDao>()
        episodes.insert(ShowEpisode(1, 7, "https://x/1.mp3", null, "Old", null, "Footy Talk", 60, 100, true))
        episodes.insert(ShowEpisode(2, 7, "https://x/2.mp3", null, "New", null, "Footy Talk", 60, 200, true))
        episodes.insert(ShowEpisode(3, 8, "https://x/3.mp3", null, "Drive ep", null, "Drive", 60, 300, true))
        // An "episode" entry naming 8 and 3 and a "show" entry naming 7; the expected lists give
        // the first card episode 3 alone and the second show 7's two episodes, 2 before 1.
        koin.get<EntryDao>().insertAll(listOf(
            FeaturedEntry(8, 3, "episode", 0, "Drive ep", "", "", "", ""),
            FeaturedEntry(7, 0, "show", 1, "Footy Talk", "", "", "", "")
        ))

        // first() takes only the first emission of the featured flow.
        val featured = koin.get<PodcastComposeHomeViewModel>().getFeaturedPodcast().first()

        assertEquals(listOf(listOf(3L), listOf(2L, 1L)), featured.list.map { card -> card.listShowEpisodes.map { it.episodeId } })
    }

    @Test
    fun searchFieldListsMatchingShowsThenEpisodes() = runBlocking {
        startAppKoin()
        server.enqueue(MockResponse().setBody(
            """{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
                "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy final", "url": "https://x/1.mp3"},
                             {"mediaID": 2, "podcastID": 8, "title": "Drive time", "url": "https://x/2.mp3"}]}"""
        ))
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PodcastSearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        repeat(200) {
            // Polling stops once results exist, so the keyword is typed only while no results have
            // appeared.
            if (fragment.searchViewModel.resultsLiveData.value.isNullOrEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // Typed into the screen's search field once the field is composed.
                searchView(activity.findViewById(android.R.id.content))?.takeIf { it.keyword.isNullOrEmpty() }?.keyword = "footy"
                Thread.sleep(10)
            }
        }
        // The results are destructured by position: the shows section first, then the episodes
        // section.
        val (shows, episodes) = fragment.searchViewModel.resultsLiveData.value!!
        // The lower-case keyword "footy" is expected to match "Footy Talk" and "Footy final" but
        // neither Drive item.
        assertEquals(listOf("Footy Talk"), (shows as PodcastHomeAdapter.ComposeModel.PodcastSectionComposeModel).podcastsCardList.map { it.podcastShowSection.title })
        assertEquals(listOf("Footy final"), (episodes as PodcastHomeAdapter.ComposeModel.MyEpisodeComposeModel).myEpisodeCardList.map { it.episodeWithState.episode.title })
    }

    @Test
    fun anEmptyQueryListsNothing() = runBlocking {
        val koin = startAppKoin()
        server.enqueue(MockResponse().setBody(
            """{"shows": [{"id": 7, "title": "Footy Talk"}],
                "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy final", "url": "https://x/1.mp3"}]}"""
        ))
        TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        val viewModel = koin.get<PodcastSearchViewModel>()

        // Set directly on the view model, with no screen attached.
        viewModel.setKeyword("")
        // A fixed wait of 20 rounds, since an empty result gives no value to poll for.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(30) }

        // Expects an empty list rather than null, so a value must have been posted.
        assertEquals(emptyList<Any>(), viewModel.resultsLiveData.value)
    }

    /**
     * Depth-first walk that returns the first FaradaySearchView found in child order, or null if
     * there is none.
     */
    private fun searchView(view: View): FaradaySearchView? = when (view) {
        is FaradaySearchView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { searchView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Gathers Text semantics from every compose root in view order; merging is off so each text
     * node is read on its own.
     */
    private fun composedTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
