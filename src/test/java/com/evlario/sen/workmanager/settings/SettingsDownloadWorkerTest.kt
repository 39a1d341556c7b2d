/*
 * Runs SettingsDownloadWorker against a mock settings feed. It checks that a download lands both
 * in the Room tab table and in the unstructured settings repository, and that a failure stores
 * nothing. The worker's source is built by hand from an in-memory database, an in-memory
 * unstructured DAO shared by the settings and today repositories, and a user repository backed by
 * a DataStore file.
 */
package com.evlario.sen.workmanager.settings

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.network.MemoryUnstructuredDao
import app.network.StreamApi
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import settings.persistence.SettingsChannelPersistenceGrunt
import settings.persistence.TodayEntitlementsSource
import tracking.WorkerTrackerImpl
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsDownloadWorkerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val dao = MemoryUnstructuredDao()
    /**
     * The settings and today repositories share one in-memory DAO under the keys "settings" and
     * "today". Each test instance creates a new DAO, so both start empty.
     */
    private val settings = UnstructuredRepository(dao, SettingsResponse::class.java, "settings")
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        .create(StreamApi::class.java)
    /**
     * The name of the DataStore file includes System.nanoTime(), so each test instance gets its
     * own file. DataStore allows only one active instance per file.
     */
    private val source = TodayEntitlementsSource(
        db,
        SettingsChannelPersistenceGrunt(db, db.radioStreamDao(), db.remoteRegionDao(), db.countryDao(),
            UnstructuredRepository(dao, TodaySyncResponse::class.java, "today")),
        settings,
        UserRepository(DataStoreFactory.create(UserDataStores.UserDataSerializer()) { File(context.filesDir, "user-${System.nanoTime()}.pb") })
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    private fun runWorker() = runBlocking {
        TestListenableWorkerBuilder<SettingsDownloadWorker>(context).setWorkerFactory(object : WorkerFactory() {
            // The factory passes in the mock-server API and the hand-built source, so the worker
            // writes where the assertions read.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                SettingsDownloadWorker(appContext, api, source, workerParameters, WorkerTrackerImpl(appContext))
        }).build().doWork()
    }

    @Test
    fun settingsFeedIsStoredWithItsTabs() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"tabs": [{"id": 1, "identifier": "todayonsen", "type": "native"}]}"""))

        assertTrue(runWorker() is ListenableWorker.Result.Success)

        assertEquals("/v1/feeds/settings.json", server.takeRequest().path)
        // The feed's single tab is written to the tab table with its identifier, and the settings
        // response is kept whole, including its tab list.
        assertEquals(listOf("todayonsen"), db.remoteTabDao().getTabs().first().map { it.identifier })
        assertEquals(1, settings.observe().first()?.tabsList?.size)
    }

    @Test
    fun failedDownloadFailsAndStoresNothing() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))

        // After a 500 response the worker returns Failure, and the settings repository still
        // observes null.
        assertTrue(runWorker() is ListenableWorker.Result.Failure)
        assertNull(settings.observe().first())
    }
}
