/*
 * Seeds a file-backed VideoDatabase through VideoPersistor and checks what VideoSearchViewModel
 * returns for a keyword. Shows should match by title, subtitle or description, and videos by
 * title. Results arrive asynchronously, so awaitResults idles the main looper and polls
 * results.value until it holds a non-empty list.
 */
package app.videosearch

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
import videohome.VideoHomeAdapter.VideoHomeModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoSearchViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Before the database opens, Robolectric is told to answer binds to Room's
     * MultiInstanceInvalidationService with the binder of a real set-up service, rather than its
     * default null binder.
     */
    private val db = runBlocking {
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        VideoDatabase.factory(context, name = "video-search-test.db", workerTracker = WorkerTrackerImpl(context))
    }

    @After
    fun tearDown() = db.close()

    private fun VideoSearchViewModel.awaitResults(): List<VideoHomeModel> {
        // Up to 200 rounds with a 10 ms sleep each, returning the first non-empty list; an empty
        // list counts as not ready, and exhausting the rounds throws.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            results.value?.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no search results")
    }

    @Test
    fun keywordFindsShowsByTitleSubtitleOrDescriptionAndEpisodesByTitle() {
        runBlocking {
            // "breakfast" is expected to match show 1 by title, show 2 by subtitle and show 3 by
            // description, whatever the letter case, but not show 4. Among the videos, only v1's
            // title contains the keyword.
            VideoPersistor.create(db).persistData(Gson().fromJson("""
                {"shows": [{"id": 1, "title": "Breakfast"}, {"id": 2, "title": "Drive", "subtitle": "after breakfast"},
                           {"id": 3, "title": "Night", "description": "the breakfast wrap"}, {"id": 4, "title": "Other"}],
                 "videos": [{"mediaID": "v1", "type": "video", "title": "Breakfast highlights"},
                            {"mediaID": "v2", "type": "video", "title": "Drive recap"}]}
            """.trimIndent(), VideoResponse::class.java))
        }
        val viewModel = VideoSearchViewModel(db.showProfileDao(), db.episodeDao())

        viewModel.setKeyword("breakfast")
        val results = viewModel.awaitResults()

        val shows = results.filterIsInstance<VideoHomeModel.ExploreShowsModel>().single()
        // The show ids come through each card's elteTor; a null there would match none of the
        // expected ids.
        assertEquals(setOf(1L, 2L, 3L), shows.exploreShowsCardList.map { it.elteTor?.showId }.toSet())
        val videos = results.filterIsInstance<VideoHomeModel.AllVideosGridItemsSectionModel>().single()
        assertEquals(1, videos.listVideos.size)
    }
}
