/*
 * Runs TodayDownloadWorker against a MockWebServer and checks what it stores. Each test enqueues
 * its responses, and runWorker builds the worker with TodayGrunt and FerdinandPreferences taken
 * from the Koin graph that setUp starts. That makes setUp a precondition of every worker run, and
 * the Retrofit factory points TodayFeedApi at this test's server. The assertions read the
 * in-memory Room databases and the memory-backed today repository. Because the rows land after
 * doWork returns, the tests poll the DAOs or use advanceUntil before asserting.
 */
package app.today

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.fixture.config.FixtureConfiguration
import app.network.MemoryUnstructuredDao
import app.persistence.unstructured.UnstructuredRepository
import app.today.di.todayModule
import com.evlario.sen.advanceUntil
import com.evlario.sen.db.AppDatabase
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.db.FixtureDatabase
import com.lormeria.sen.data.TodaySyncResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.persistence.SettingsChannelPersistenceGrunt
import settings.persistence.SettingsNextMatchPersistenceGrunt
import tracking.WorkerTrackerImpl

/** The today feed (answered by MockWebServer) is stored by the worker through the Koin graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TodayDownloadTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val fixtures = Room.inMemoryDatabaseBuilder(context, FixtureDatabase::class.java).allowMainThreadQueries().build()
    /**
     * One MemoryUnstructuredDao backs both the today repository and the sync repository in the
     * module, each under its own key.
     */
    private val store = MemoryUnstructuredDao()
    /**
     * The same instance is bound in Koin under BEAN_FERDINAND_TODAY_REPOSITORY and passed straight
     * to the worker, so the title assertion reads what the worker stored.
     */
    private val today = UnstructuredRepository(store, FerdinandTodayResponse::class.java, "today")

    @Before
    fun setUp() {
        // todayModule is loaded together with a module that binds this test's in-memory databases,
        // DAOs, repository, persistence grunts and API.
        startKoin {
            androidContext(context)
            modules(todayModule, module {
                single { db }
                // A factory, so each lookup asks the same db for its DAO.
                factory { db.todaySectionsDao() }
                factory { db.safeInsertionCountDao() }
                single { FerdinandPreferences(context) }
                single { FixtureConfiguration(get()) }
                single<UnstructuredRepository<FerdinandTodayResponse>>(named("BEAN_FERDINAND_TODAY_REPOSITORY")) { today }
                factory {
                    SettingsChannelPersistenceGrunt(db, db.radioStreamDao(), db.remoteRegionDao(), db.countryDao(),
                        UnstructuredRepository(store, TodaySyncResponse::class.java, "sync"))
                }
                factory { SettingsNextMatchPersistenceGrunt(fixtures, fixtures.nextMatchOddsDao()) }
                factory<TodayFeedApi> {
                    // Built on each lookup against server.url("/"), so requests reach the mock
                    // server; the path asserted later is relative to this base.
                    Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                        .build().create(TodayFeedApi::class.java)
                }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test's startKoin finds no running context; the
        // databases and the server are released after it.
        stopKoin()
        db.close()
        fixtures.close()
        server.shutdown()
    }

    /**
     * Calls doWork directly on this thread. The factory builds the worker with a tracker, the
     * today repository and Koin-resolved dependencies instead of WorkManager's default
     * construction.
     */
    private fun runWorker() = runBlocking {
        TestListenableWorkerBuilder<TodayDownloadWorker>(context).setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                TodayDownloadWorker(c, get(TodayGrunt::class.java), params, WorkerTrackerImpl(c), today,
                    get(FerdinandPreferences::class.java))
        }).build().doWork()
    }

    /**
     * The VIC channel list holds a null between its two ids, and the news title has both VIC and
     * NSW entries, so separate VIC and NSW queries can check the split by state.
     */
    private val feed = """{"title":{"anonymous":"G'day"},"sections":[
        {"type":"breaking","items":{"VIC":{"title":"Trade news"}}},
        {"type":"listen-live","title":{"VIC":"Listen Live"},"rowCount":2,
         "channels":[{"id":"sen-mel","name":"SEN Melbourne"},{"id":"sen-syd","name":"SEN Sydney"}],
         "channelAvailability":{"VIC":["sen-mel",null,"sen-syd"]},"safeInsertionCount":{"VIC":3}},
        {"type":"news","title":{"VIC":"Top News","NSW":"Sydney News"}}]}"""

    @Test
    fun theTodayFeedFillsSectionsChannelsAndCounts() = runBlocking {
        server.enqueue(MockResponse().setBody(feed))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("/v7/feeds/today.json", server.takeRequest().path)

        // The rows are written after the worker returns.
        var sections = db.todaySectionsDao().getTodaySections("VIC").first()
        // Polls up to 100 times, 20 ms apart (about two seconds), until all three VIC sections and
        // the sen-syd stream exist. If time runs out, the asserts below still run and fail.
        for (i in 0 until 100) { if (sections.size == 3 && db.radioStreamDao().getStream("sen-syd") != null) break; delay(20); sections = db.todaySectionsDao().getTodaySections("VIC").first() }
        // sortOrder follows each section's position in the feed: breaking 0, listen-live 1, news
        // 2.
        assertEquals(listOf("breaking" to 0, "listen-live" to 1, "news" to 2), sections.map { it.sectionId to it.sortOrder })
        // The breaking section has no title map, so its stored name is expected to come from
        // items.VIC.title.
        assertEquals("Trade news", sections[0].sectionName)
        // Only the news section has an NSW title, so the NSW query yields a single row.
        assertEquals("Sydney News", db.todaySectionsDao().getTodaySections("NSW").first().single().sectionName)
        // Each stored count is one more than the feed's value.
        assertEquals(4, db.safeInsertionCountDao().getSafeInsertionCount("VIC").first().safeInsertionCount)
        assertEquals("SEN Sydney", db.radioStreamDao().getStream("sen-syd")?.name)
        // listen-live's rowCount of 2 is expected in the preferences, read back from the same Koin
        // single.
        assertEquals(2, get<FerdinandPreferences>(FerdinandPreferences::class.java).getRowCountLiveStreams())
        assertEquals("G'day", today.observe().first()?.todayTitleResponse?.anonymous)
    }

    @Test
    fun aFailedFetchLeavesTheTablesAlone() = runBlocking {
        // On a 503 the worker returns failure, and the VIC table is checked at once, with no
        // polling.
        server.enqueue(MockResponse().setResponseCode(503))

        assertEquals(ListenableWorker.Result.failure(), runWorker())
        assertEquals(emptyList<Any>(), db.todaySectionsDao().getTodaySections("VIC").first())
    }

    @Test
    fun aNewListOfNextMatchesReplacesTheActiveOnes() = runBlocking {
        // Lists the match id of each current odds row, with null for a row that has no active
        // match.
        fun active() = runBlocking { fixtures.nextMatchOddsDao().observeNextMatchOdds().first().map { it.activeMatch?.matchId } }
        // The ids string is spliced raw into the JSON array, so callers pass ids that are already
        // quoted.
        fun matchDay(ids: String) = MockResponse().setBody(
            """{"sections":[{"type":"fixtures","matchDayOddsBlackoutInterval":60,"matchDayNextMatches":[$ids]}]}""")
        server.enqueue(matchDay("\"m1\",\"m2\""))
        assertEquals(ListenableWorker.Result.success(), runWorker())
        advanceUntil { active() == listOf("m1", "m2") }

        server.enqueue(matchDay("\"m3\""))
        // The second run sends only m3; the list is expected to shrink to it, so m1 and m2 must
        // not stay active.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        advanceUntil { active() == listOf("m3") }
        assertEquals(listOf("m3"), active())
    }

    @Test
    fun anAdSectionIsOneSharedRowAndAnUntitledSectionNone() = runBlocking {
        // The videos section has no title and the ad section carries an ad object; only the ad is
        // expected to become a row.
        server.enqueue(MockResponse().setBody(
            """{"sections":[{"type":"videos"},{"type":"ad","ad":{"type":"ad_MREC","target":"today-mrec"}}]}"""))

        assertEquals(ListenableWorker.Result.success(), runWorker())
        // The ad row is read under "primary", not under a state code; its sortOrder of 1 is its
        // position after the videos section at 0.
        var rows = db.todaySectionsDao().getTodaySections("primary").first()
        for (i in 0 until 100) { if (rows.isNotEmpty()) break; delay(20); rows = db.todaySectionsDao().getTodaySections("primary").first() }
        assertEquals(listOf(Triple("ad_MREC", "today-mrec", 1)), rows.map { Triple(it.sectionId, it.sectionName, it.sortOrder) })
    }
}
