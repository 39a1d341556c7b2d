/*
 * Tests three podcast V2 screens against a catalogue that syncPodcastCatalogue loads before any
 * screen opens. That helper starts the Koin graph with its base URL pointed at a MockWebServer,
 * queues the feed JSON, and runs PodcastsV2DownloadWorker inline so the database already holds the
 * shows. Each test then attaches a fragment to a bare FragmentActivity through launchFragment and
 * polls. In each round it advances the paused main looper by 20 ms, sleeps 10 ms of real time for
 * background work, and re-reads the visible texts, until the expected titles appear or 200 rounds
 * pass. viewTexts reads classic views and composedTexts reads Compose semantics.
 */
package com.evlario.sen.ui.telviLia

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.BindingMapper
import com.evlario.sen.R
import com.evlario.sen.ui.telviLia.showlist.PodcastV2ShowListFragment
import com.evlario.sen.ui.telviLia.onboarding.PodcastV2OnboardingFragment
import app.db.EpisodeSearchDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.EventLogger
import app.analytics2.RecordingEventLogger
import app.db.KeyValueDao
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import com.evlario.sen.AppTestRule
import geo.FerdinandPreferences
import org.junit.Rule
import com.evlario.sen.ui.telviLia.home.PodcastV2HomeFragment
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The podcast V2 screens as main_graph opens them, on the app's Koin graph and a catalogue synced from MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class PodcastV2ScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, which
     * tearDown shuts down.
     */
    private val server = MockWebServer()

    /**
     * The rule supplies startGraph, which syncPodcastCatalogue calls through its receiver.
     */
    @get:Rule
    val app = AppTestRule()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Passes no extra modules and a fresh topics list that no test here reads back.
     */
    private fun syncCatalogue(feed: String) = app.syncPodcastCatalogue(server, feed)

    /** The featured entry has no label colour (its label takes the default background). */
    @Test
    fun homeListsFeaturedSectionsAndShows() {
        // Show 7 is featured under its own title "Footy Talk Live", and the Popular section lists
        // 8 before 7, so the home must show the featured title as well as the plain show titles.
        syncCatalogue(
            """{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
                "featured": [{"type": "show", "showID": 7, "title": "Footy Talk Live", "featuredLabel": "New"}],
                "sections": {"primary": [{"title": "Popular", "shows": [8, 7]}]}}"""
        )
        val activity = launchFragment(PodcastV2HomeFragment())

        // The condition is re-checked each round, so once it holds the remaining rounds do
        // nothing. The worst case is 200 × (20 ms virtual + 10 ms real) before the assertion.
        var texts = emptyList<String>()
        repeat(200) {
            // The wait stops on the featured title and Drive only; Popular and Footy Talk are
            // checked just by the final assertion.
            if ("Footy Talk Live" !in texts || "Drive" !in texts) {
                // idleFor moves Robolectric's main-looper clock forward and runs the messages due
                // by then; the real sleep gives database and flow threads time to post results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // Searching starts at android.R.id.content, where launchFragment placed the
                // fragment.
                texts = composedTexts(activity.findViewById(android.R.id.content))
                Thread.sleep(10)
            }
        }
        // The message prints every text found, so a failure shows what the screen did compose.
        assertTrue(texts.toString(), texts.containsAll(listOf("Footy Talk Live", "Popular", "Drive", "Footy Talk")))
    }

    @Test
    fun showListWithoutCategoryOrKeywordListsAllShows() {
        syncCatalogue("""{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}]}""")
        // Installs BindingMapper as the data-binding default component; it must run before
        // launchFragment inflates the binding layouts.
        DataBindingUtil.setDefaultComponent(BindingMapper())
        val fragment = PodcastV2ShowListFragment().apply {
            // Category 0 and an empty keyword are the "no filter" case named by the test, so both
            // synced shows must be listed.
            arguments = bundleOf("categoryId" to 0L, "searchKeyword" to "", "toolbarTitle" to "All Shows")
        }
        val activity = launchFragment(fragment)

        var texts = emptyList<String>()
        repeat(200) {
            if ("Drive" !in texts) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                texts = viewTexts(activity.findViewById<RecyclerView>(R.id.recyclerView))
                Thread.sleep(10)
            }
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Footy Talk", "Drive")))
    }

    @Test
    fun onboardingListsTheSuggestedShowsAndSubscribesThePickedOne() = runBlocking {
        // Only show 8 is suggested, so Footy Talk must not appear in the list.
        syncCatalogue("""{"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
                "onboardingSuggestions": {"primary": [8]}}""")
        DataBindingUtil.setDefaultComponent(BindingMapper())
        val activity = launchFragment(PodcastV2OnboardingFragment())
        // The list is looked up once; the loop below waits only until it has any child, not a
        // particular one.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(200) {
            if (list.childCount == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
        }
        // Filtering to the two show titles ignores other row texts such as button labels, and also
        // proves that Footy Talk is absent.
        assertEquals(listOf("Drive"), viewTexts(list).filter { it == "Drive" || it == "Footy Talk" })

        // Child 0 is the Drive row, the only suggested show.
        list.getChildAt(0).findViewById<View>(R.id.subscribe).performClick()
        val subscriptions = GlobalContext.get().get<EpisodeSearchDao>()
        // Polls the DAO's first emission up to 50 times, 20 ms apart (about 1 s), because the
        // click's write happens asynchronously; delay suspends inside runBlocking.
        repeat(50) { if (subscriptions.getAll().first().isEmpty()) delay(20) }
        assertEquals(listOf(8L), subscriptions.getAll().first().map { it.showId })
    }

    /**
     * Depth-first in child order; TextView subclasses such as buttons also count.
     */
    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * RootForTest is a Compose host view. The unmerged semantics tree gives each node's own Text
     * list, which is flattened to plain strings. Other non-group views give nothing.
     */
    private fun composedTexts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { composedTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Syncs the catalogue [feed] from [server] into the graph's database, with [extra]; the shows' FCM topics go to [topics]. */
internal fun AppTestRule.syncPodcastCatalogue(server: MockWebServer, feed: String, topics: MutableList<String> = mutableListOf(), vararg extra: Module) = runBlocking {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // A synchronous test WorkManager must exist before the graph starts, in case anything resolves
    // WorkManager during startup.
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    startGraph(module {
        // Points the app's static base URL at the mock server root, so the worker's request
        // reaches the queued feed.
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        // factory returns a new RecordingEventLogger on each resolve.
        factory<EventLogger> { RecordingEventLogger() }
        // Records topic calls into [topics] instead of doing real subscriptions. A subscribe
        // appends the id and an unsubscribe removes one occurrence, so subscribing twice leaves
        // two entries.
        single<PodcastV2ShowPushNotificationUseCase> {
            object : PodcastV2ShowPushNotificationUseCase(FerdinandPreferences(get()), get(), get<EpisodeSearchDao>(), get<KeyValueDao>()) {
                override suspend fun subscribeToTopic(podcastId: String) { topics += podcastId }
                override suspend fun unsubscribeFromTopic(podcastId: String) { topics -= podcastId }
            }
        }
    }, *extra)
    // The response must be queued before doWork, because the worker fetches the feed during that
    // call.
    server.enqueue(MockResponse().setBody(feed))
    // KoinWorkerFactory builds the worker from the graph just started. doWork runs on this thread,
    // and its Result is what runBlocking returns.
    TestListenableWorkerBuilder<PodcastsV2DownloadWorker>(context).setWorkerFactory(KoinWorkerFactory()).build().doWork()
}

/** Shows [fragment] in the content of a new activity, which it gives. */
internal fun launchFragment(fragment: Fragment): FragmentActivity =
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        // commitNow attaches the fragment synchronously, so its views exist when the caller
        // searches them; setup has already resumed the activity.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
