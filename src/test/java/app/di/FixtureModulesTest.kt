/*
 * Builds the fixture feature's Koin modules together with the beans in appBeans, then resolves
 * each screen view model and helper to prove the graph is complete. Workers are created through
 * KoinWorkerFactory, so their dependencies come from the same graph. The fixture download worker
 * then runs against the mock server and writes into the database the modules provide. The test
 * reads the stored match back through FixtureDao. Koin and the server are stopped after each test.
 */
package app.di

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.dao.RadioStreamDao
import app.dao.RemoteRegionDao
import app.fixture.FixtureDao
import app.fixture.format.FixtureDetailOddsViewModel
import app.fixture.format.FixtureDetailTeamsViewModel
import app.network.ApiClientFactory
import app.nextmatch.NextMatchBroadcastUseCase
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredEntity
import app.sync.SyncPolicy
import app.time2.AppInfo
import app.work.WorkSupervisor
import braritix.AbstractFixtureDetailNewsViewModel
import com.google.android.gms.ads.AdSize
import com.lormeria.bardeen.feature.fixture.domain.data.FixtureOddsWorkerObserver
import com.lormeria.bardeen.feature.fixture.domain.data.worker.BrariTixDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureOddsDownloadWorker
import com.lormeria.bardeen.feature.fixture.domain.data.worker.FixtureOddsV2DownloadWorker
import fixture.detail.broadcast.FixtureDetailBroadcastViewModel
import fixture.list.FixtureAdapterFactory
import fixture.pager.FixturePagerViewModel
import geo.FerdinandPreferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FixtureModulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    /**
     * Holds unstructured rows in a map inside a StateFlow. Observers re-emit on each save, and
     * saving an existing key replaces the row.
     */
    private class MemoryDao : UnstructuredDao() {
        val rows = MutableStateFlow(mapOf<String, UnstructuredEntity>())
        override fun observeEntity(key: String) = rows.map { it[key] }
        // Builds a new map with the entity under its kkey; assigning it notifies the observeEntity
        // collectors.
        override suspend fun saveEntity(entity: UnstructuredEntity) { rows.value += entity.kkey to entity }
    }

    /** A DAO the resolved objects hold but these tests never call. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        error("unused ${m.name}")
    } as T

    /** What the app's other modules provide. */
    private val appBeans = module {
        single<WorkerTracker> { WorkerTrackerImpl(get()) }
        single { WorkSupervisor(get(), get()) }
        // Creates a new Retrofit on each resolve, with Moshi converters, aimed at the mock server
        // root.
        factory<Retrofit> {
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(MoshiConverterFactory.create()).build()
        }
        // All four URL arguments are the mock server, given as strings.
        factory { ApiClientFactory("$server", "${server.url("/")}", "$server", "$server", 10) }
        single<UnstructuredDao> { MemoryDao() }
        // unused() returns a dynamic proxy whose every method throws with the method name, and
        // Proxy accepts only interface types. These DAOs must resolve, but any call on them fails
        // the test.
        factory<RadioStreamDao> { unused() }
        factory<RemoteRegionDao> { unused() }
        factory { FerdinandPreferences(get()) }
        // Ads are disabled in this graph, and the ad size only has to be a valid AdSize.
        factory<AppInfo> {
            object : AppInfo {
                override val label = "fixture"
                override val isEnabled = false
                override val count = 0
                override val item: AdSize = AdSize.MEDIUM_RECTANGLE
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun fixtureModulesBuildTheScreensAndWorkersAndTheWorkerFillsTheDatabase() = runBlocking {
        // The test WorkManager is installed before the graph starts, since objects resolved below
        // may reach for WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = startKoin { androidContext(context); modules(FixtureModules().modules + appBeans) }.koin

        koin.get<FixturePagerViewModel>()
        koin.get<FixtureDetailTeamsViewModel>()
        koin.get<FixtureDetailOddsViewModel>()
        koin.get<FixtureDetailBroadcastViewModel>()
        koin.get<AbstractFixtureDetailNewsViewModel>()
        koin.get<NextMatchBroadcastUseCase>()
        koin.get<FixtureAdapterFactory>()
        koin.get<FixtureOddsWorkerObserver>()
        // The configuration bean and the SyncPolicy bean must be equal, so resolving either one
        // gives the same policy.
        assertEquals(koin.get<app.fixture.config.FixtureConfiguration>(), koin.get<SyncPolicy>())
        // Each worker class must come out of KoinWorkerFactory as itself, which shows that the
        // modules declare it.
        for (worker in listOf(BrariTixDownloadWorker::class, FixtureOddsDownloadWorker::class, FixtureOddsV2DownloadWorker::class)) {
            assertEquals(worker.java, TestListenableWorkerBuilder.from(context, worker.java)
                .setWorkerFactory(KoinWorkerFactory()).build().javaClass)
        }

        // One round and one match, m1, in round 1. Only this response is queued, so the worker's
        // download must succeed with it.
        server.enqueue(MockResponse().setBody("""{"currentRound":"1","rounds":[{"id":"1","name":"Round 1"}],
            "matches":[{"id":"m1","roundID":"1","start":1700000000}]}"""))
        val worker = TestListenableWorkerBuilder<FixtureDownloadWorker>(context)
            .setWorkerFactory(KoinWorkerFactory()).build()
        // doWork runs on the IO dispatcher while this thread drains the main looper every 10 ms
        // until it finishes, so main-thread work the worker waits on can run.
        val result = async(Dispatchers.IO) { worker.doWork() }
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(10) }

        assertEquals(ListenableWorker.Result.success(), result.await())
        // The match is read back by its round id from the database the worker filled.
        assertEquals(listOf("m1"), koin.get<FixtureDao>().observeMatches("1").first().map { it.match.matchId })
    }
}
