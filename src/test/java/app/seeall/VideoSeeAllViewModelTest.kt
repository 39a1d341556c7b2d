/*
 * Checks that VideoSeeAllViewModel builds its see-all list from a named video section or from an
 * explore-shows group. It uses a real VideoDatabase filled by VideoPersistor from a JSON
 * VideoResponse. The database is built once per test instance, with Room's multi-instance
 * invalidation service bound through Robolectric, and closed after each test. Each kickOff starts
 * loading, and await idles the main looper until uiState holds a model.
 */
package app.seeall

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
import videohome.ShowSectionUseCase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoSeeAllViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The bind for MultiInstanceInvalidationService is answered with the binder of a
     * Robolectric-built instance; this must happen before the database is created.
     */
    private val db = runBlocking {
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        // A named database file, closed in tearDown.
        VideoDatabase.factory(context, name = "see-all-test.db", workerTracker = WorkerTrackerImpl(context))
    }

    @After
    fun tearDown() = db.close()

    private fun viewModel() = VideoSeeAllViewModel(
        db.showProfileDao(), db.showDao(), db.showSectionDao(), db.episodeDao(),
        ShowSectionUseCase(db.episodeDao(), db.showSectionDao()), null
    )

    /**
     * Idles the main looper and sleeps 10 ms up to 200 times, about two seconds, and returns the
     * first non-null uiState value; otherwise it throws.
     */
    private fun VideoSeeAllViewModel.await(): VideoSeeAllAdapter.SeeAllModel {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            uiState.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no see-all model")
    }

    @Test
    fun sectionAndExploreShowsSeeAll() {
        runBlocking {
            // Section Latest lists b, gone and a, where gone has no video; tvShows lists 2, 9 and
            // 1, where 9 has no show.
            VideoPersistor.create(db).persistData(Gson().fromJson("""
                {"shows": [{"id": 1, "title": "Breakfast"}, {"id": 2, "title": "Drive"}],
                 "videos": [{"mediaID": "a", "type": "video", "title": "A"}, {"mediaID": "b", "type": "video", "title": "B"}],
                 "tvShows": {"title": "TV", "shows": [2, 9, 1]}, "radioShows": {"title": "Radio", "shows": []},
                 "sections": {"primary": [{"title": "Latest", "videos": ["b", "gone", "a"]}]}}
            """.trimIndent(), VideoResponse::class.java))
        }

        // An unknown region falls back to the primary sections; ids without a video are dropped.
        val section = viewModel().apply { kickOff(null, false, false, "nsw", "Latest", 0, false, false) }.await()
        // From b, gone, a the list keeps b and a in their listed order.
        assertEquals(listOf("b", "a"), (section as VideoSeeAllAdapter.SeeAllModel.VideoModel).videosList
            .map { (it as VideoSeeAllAdapter.SeeAllCardModel.VideosCard).showVideo?.mediaId })

        // The "tvShows" key picks the explore group; ids 2, 9, 1 become Drive and Breakfast, in id
        // order, with 9 dropped.
        val shows = viewModel().apply { kickOff("tvShows", null, null, null, null, 0, false, false) }.await()
        assertEquals(listOf("Drive", "Breakfast"),
            (shows as VideoSeeAllAdapter.SeeAllModel.ExploreShowsModel).exploreShowsCardList.map { it.elteTor?.title })
    }
}
