/*
 * Checks that the episode-list view model builds a show profile as a show header, then an ad slot,
 * then only that show's episodes. A real on-disk video database is filled through the persistor
 * from one JSON feed, and the view model reads it back through two of the database's DAOs. Because
 * `kickOff` delivers its result asynchronously, the test drives Robolectric's main looper in a
 * bounded poll until `uiState` holds models, then checks their order and content.
 */
package eltetor

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lormeria.maxwell.feature.video.domain.persistence.VideoDatabase
import com.lormeria.maxwell.feature.video.domain.persistence.VideoPersistor
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.WorkerTrackerImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ElteTorViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance builds its own database in this field initializer. `runBlocking` lets the
     * initializer call the factory from a coroutine, and the unbind declaration has to run before
     * the factory opens the database.
     */
    private val db = runBlocking {
        // Room's cross-process invalidation service cannot be bound under Robolectric.
        shadowOf(context as Application)
            .declareComponentUnbindable(ComponentName(context, MultiInstanceInvalidationService::class.java))
        VideoDatabase.factory(context, name = "video-profile-test.db", workerTracker = WorkerTrackerImpl(context))
    }

    /**
     * Closing the database after each test stops open connections from piling up across test
     * instances that share the same file name.
     */
    @After
    fun tearDown() = db.close()

    @Test
    fun profileShowsTheShowAnAdSlotAndOnlyItsOwnEpisodes() {
        runBlocking {
            // The feed has three videos across two shows: v1 and v3 belong to show 7, and v2
            // belongs to show 8. Loading show 7 must therefore leave out v2.
            VideoPersistor.create(db).persistData(Gson().fromJson("""
                {"shows": [{"id": 7, "title": "Breakfast", "description": "mornings"}, {"id": 8, "title": "Drive"}],
                 "videos": [{"mediaID": "v1", "type": "video", "showID": 7, "title": "Ep 1"},
                            {"mediaID": "v2", "type": "video", "showID": 8, "title": "Other show"},
                            {"mediaID": "v3", "type": "video", "showID": 7, "title": "Ep 2"}]}
            """.trimIndent(), VideoResponse::class.java))
        }
        val viewModel = ElteTorViewModel(db.episodeDao(), db.showProfileDao(), pageSize = 3, isSubscribed = true)

        // `kickOff` starts loading show 7, but the models arrive later, which is why the poll
        // below is needed.
        viewModel.kickOff(7)
        var models: List<ElteTorAdapter.Model> = emptyList()
        // The loop polls at most 300 times, about three seconds in all. Once models are non-empty,
        // the `if` makes the remaining repeats do nothing. If nothing ever arrives, `models[0]`
        // throws and the test fails there.
        repeat(300) {
            if (models.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                models = viewModel.uiState.value.orEmpty()
                Thread.sleep(10)
            }
        }

        // The expected order is show header at index 0, ad slot at index 1, and all videos at
        // index 2.
        assertEquals("Breakfast", (models[0] as ElteTorAdapter.Model.ShowsModel).show.elteTor?.title)
        assertEquals(true, models[1] is ElteTorAdapter.Model.AdModel)
        val videos = (models[2] as ElteTorAdapter.Model.AllVideosModel).listVideos
        // The IDs are compared as a set, so the episodes may come back in any order as long as
        // exactly v1 and v3 are present.
        assertEquals(setOf("v1", "v3"), videos.map { (it as ElteTorAdapter.CardModel.AllVideosCardModel).showVideo.mediaId }.toSet())
    }
}
