/*
 * Checks that LiveVideoViewModel exposes the live item from the current region's featured videos
 * and orders today's videos by that region's topVideos list. The test binds Room's invalidation
 * service, builds a VideoDatabase on disk, and persists a Gson-parsed VideoResponse keyed by the
 * region that FerdinandPreferences reports. It then polls the main looper until liveVideoData is
 * set and reads the first emission of loadTodayVideosData.
 */
package app.livevideo

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import com.lormeria.maxwell.feature.video.domain.persistence.VideoPersistor
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveVideoViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Robolectric starts the multi-instance invalidation service and registers its binder, so the
     * database can bind to it while it is being built.
     */
    private val db = runBlocking {
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        VideoDatabase.factory(context, name = "live-test.db", workerTracker = WorkerTrackerImpl(context))
    }
    private val preferences = FerdinandPreferences(context)

    @After
    fun tearDown() = db.close()

    @Test
    fun theRegionsLiveVideoIsExposedWhileOnAirAndTodayVideosFollowTheirOrder() {
        // The feed is keyed by the region read here, so it matches whatever state the preferences
        // hold by default.
        val region = runBlocking { preferences.getCurrentState().state.regionCode }
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            VideoPersistor.create(db).persistData(Gson().fromJson("""
                {"featured": {"$region": [{"mediaID": "vod", "type": "video", "title": "Clip"},
                                          {"mediaID": "tv", "type": "live", "title": "SEN TV", "start": ${now - 60}, "end": ${now + 3600}}]},
                 "videos": [{"mediaID": "a", "type": "video", "title": "A"}, {"mediaID": "b", "type": "video", "title": "B"}],
                 "topVideos": {"$region": ["b", "a"]}}
            """.trimIndent(), VideoResponse::class.java))
        }

        val viewModel = LiveVideoViewModel(db.todayFeaturedDao(), db.featuredVideoDao(), preferences)
        // Up to 300 rounds of 10 ms; after the value is set, the remaining rounds return at once.
        repeat(300) {
            if (viewModel.liveVideoData.value != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The vod item is type video, while tv is live from a minute ago until an hour ahead.
        assertEquals("tv", viewModel.liveVideoData.value?.mediaId)
        // The expected order b, a follows topVideos and not the a, b order of videos.
        assertEquals(listOf("b", "a"), runBlocking { viewModel.loadTodayVideosData().first() }.map { it.mediaId })
    }
}
