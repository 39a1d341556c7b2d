/*
 * Runs the video download worker from the video Koin modules against the mock server, then reads
 * the video home view model's sections. The last video visit is stored before the download, and
 * that stored value decides which videos appear in the catch-up section marked isLastPlayed. The
 * view model fills uiState on the main looper, so the test pumps that looper until models appear.
 */
package app.di2

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.evlario.sen.download
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDownloadWorker
import geo.FerdinandPreferences
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTracker
import tracking.WorkerTrackerImpl
import videohome.VideoHomeAdapter.VideoHomeModel
import videohome.VideoHomeViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoModulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * As a JUnit rule, the mock server is started before each test and shut down after it.
     */
    @get:Rule
    val server = MockWebServer()

    /** What the app's other modules provide. */
    private val appBeans = module {
        single<WorkerTracker> { WorkerTrackerImpl(get()) }
        single { OkHttpClient() }
        single { Gson() }
        // The static base URL is the mock server root, where the worker requests the feed.
        single(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() }
        // A single preferences instance, shared by the graph and by the test that writes the last
        // visit.
        single { FerdinandPreferences(get()) }
        single(named("BEAN_NAME_AD_ID_RES")) { 1 }
        single(named("BEAN_NAME_ADS_ENABLED")) { false }
        single(named("BEAN_NAME_ADS_PLACEHOLDER")) { 0 }
        single(named("BEAN_NAME_ADS_BACKGROUND_COLOR")) { 0 }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun feedDownloadedByTheKoinWorkerShowsOnTheKoinVideoHome() {
        // Room's cross-process invalidation service cannot be bound under Robolectric.
        shadowOf(context as Application)
            .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
        val koin = startKoin {
            androidContext(context)
            modules(listOf(appBeans) + VideoKoinModules().getModules())
        }.koin
        // The last visit was in 2096, so only the newer episode is "while you were away".
        kotlinx.coroutines.runBlocking { koin.get<FerdinandPreferences>().setLastVideoVisitEpochSeconds(4_000_000_000L) }
        // One show, 7, and one video, nv1, that belongs to it.
        val result = server.download<VideoDownloadWorker>("""
            {"shows": [{"id": 7, "title": "Breakfast"}],
             "videos": [{"mediaID": "nv1", "type": "video", "showID": 7, "title": "Episode one",
                         "datetime": "2099-05-01T10:00:00Z", "url": "https://v/1.m3u8"}]}
        """)

        assertEquals(ListenableWorker.Result.success(), result)
        val viewModel = koin.get<VideoHomeViewModel>()
        var models: List<VideoHomeModel> = emptyList()
        // Polls up to 300 times, at least three seconds in all, pumping the main looper until
        // uiState holds models. Later rounds do nothing once models is non-empty.
        repeat(300) {
            if (models.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                models = viewModel.uiState.value.orEmpty()
                Thread.sleep(10)
            }
        }
        // single fails unless exactly one show section is marked as last played.
        val catchUp = models.filterIsInstance<VideoHomeModel.ShowSectionsModel>().single { it.isLastPlayed }
        assertEquals(listOf("nv1"), catchUp.items.map { it.showVideo?.mediaId })
        // The all-videos grid must be the final section.
        assertTrue(models.last() is VideoHomeModel.AllVideosGridItemsSectionModel)
    }
}
