/*
 * Persists one video JSON feed into a Room VideoDatabase through VideoPersistor and checks the
 * home models that VideoHomeViewModel publishes from it. These are a featured carousel, a catch-up
 * section, a titled section, an explore section for TV shows, and an all-videos grid in last
 * place. Each test instance builds its own database and closes it in tearDown, and the view model
 * reads only through that database's DAOs. awaitModels steps the main looper until uiState holds a
 * non-empty list.
 */
package videohome

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import com.lormeria.maxwell.feature.video.domain.persistence.VideoPersistor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl
import videohome.VideoHomeAdapter.VideoHomeModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoHomeViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = runBlocking {
        // Room's multi-instance invalidation binds this service; hand the binding a real binder.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        VideoDatabase.factory(context, name = "video-home-test.db", workerTracker = WorkerTrackerImpl(context))
    }

    @After
    fun tearDown() = db.close()

    private fun persist(json: String) = runBlocking {
        VideoPersistor.create(db).persistData(Gson().fromJson(json, VideoResponse::class.java))
    }

    /**
     * The helper passes its lastVisitSeconds argument as regionId. The test's value 1715000000
     * lies between the datetimes of v1 and v2, and only the later v2 ends up in the catch-up
     * section.
     */
    private fun viewModel(lastVisitSeconds: Long) = VideoHomeViewModel(
        regionCodeId = "au", regionId = lastVisitSeconds, pageSize = 10, autoPlay = false,
        videoFeaturedDao = db.featuredVideoDao(), showVideoDao = db.episodeDao(),
        exploreShowSectionDao = db.showDao(), showProfileDao = db.showProfileDao(),
        videoShowSectionDao = db.showSectionDao(),
    )

    /**
     * Tries up to 200 times, idling the main looper and sleeping 10 ms between tries, so it waits
     * about two seconds of real time. It returns the first non-empty list and otherwise throws.
     */
    private fun VideoHomeViewModel.awaitModels(): List<VideoHomeModel> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no home models")
    }

    @Test
    fun homeExposesFeaturedCatchUpShowsSectionsAndAllVideos() {
        // The feed holds a live entry still running, a live entry that ended at epoch second 2,
        // and a featured video whose own url is stale. The section Latest also names an id,
        // missing, that has no stored video.
        persist("""
            {"featured": {"au": [{"mediaID": "live1", "type": "live", "title": "On now", "start": 1, "end": 4102444800},
                                 {"mediaID": "old", "type": "live", "title": "Over", "start": 1, "end": 2},
                                 {"mediaID": "v1", "type": "video", "title": "Featured ep", "url": "stale"}]},
             "shows": [{"id": 7, "title": "Breakfast"}],
             "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Ep 1", "url": "https://v/1", "datetime": "2024-05-01T10:00:00Z"},
                        {"mediaID": "v2", "type": "video", "title": "Ep 2", "url": "https://v/2", "datetime": "2024-06-01T10:00:00Z"}],
             "tvShows": {"title": "TV Shows", "shows": [7]}, "radioShows": {"title": "Radio", "shows": []},
             "sections": {"au": [{"title": "Latest", "videos": ["v2", "missing", "v1"]}]}}
        """.trimIndent())

        val models = viewModel(lastVisitSeconds = 1715000000L).awaitModels()

        val featured = models.filterIsInstance<VideoHomeModel.FeaturedModel>().single()
        // The live entry whose end has already passed is dropped, leaving live1 and then v1 in
        // feed order.
        assertEquals(listOf("live1", "v1"), featured.featuredCardList.map { it.videoFeatured.mediaId })
        // A featured video plays the episode's own url.
        assertEquals("https://v/1", featured.featuredCardList[1].videoFeatured.mediaUrl)

        val sections = models.filterIsInstance<VideoHomeModel.ShowSectionsModel>()
        val catchUp = sections.single { it.isLastPlayed }
        assertEquals(listOf("v2"), catchUp.items.map { it.showVideo?.mediaId })
        // The Latest section keeps its listed order, v2 then v1, and skips the id with no stored
        // video.
        assertEquals(listOf("v2", "v1"), sections.single { it.title == "Latest" }.items.map { it.showVideo?.mediaId })

        val explore = models.filterIsInstance<VideoHomeModel.ExploreShowsModel>()
        // The TV Shows group lists show id 7, which resolves to the stored show titled Breakfast.
        assertEquals(listOf("Breakfast"), explore.single { it.type == "tvShows" }.exploreShowsCardList.map { it.elteTor?.title })
        assertTrue(models.last() is VideoHomeModel.AllVideosGridItemsSectionModel)
    }
}
