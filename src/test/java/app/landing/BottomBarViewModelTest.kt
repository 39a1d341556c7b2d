/*
 * Checks that BottomBarViewModel turns the tabs stored in Room into bottom bar models and tracks
 * which one is selected. storeTabs parses the JSON with Moshi and inserts it through the DAO. The
 * view model reads the tabs through BottomBarRepository and posts the result to its models
 * LiveData, which loadedModels waits for on the main looper. The second test clears that value
 * before each updateSenTvLiveVideo call so the next read sees the rebuilt list, not the old one.
 */
package app.landing

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.crashlytics.NavGraphDirections
import app.video.mapping.VideoFeatured
import com.evlario.sen.R
import com.evlario.sen.db.AppDatabase
import com.lormeria.sen.data.model.server.RemoteTab
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import geo.FerdinandPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBarViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because storeTabs inserts synchronously on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = FerdinandPreferences(context)

    // The settings feed's "tabs", as the settings download stores them.
    private val tabsJson = """[
        {"id": 1, "identifier": "todayonsen", "type": "native"},
        {"id": 2, "identifier": "shop", "type": "remote", "title": "Shop", "androidURL": "https://shop.example/",
         "image": "https://cdn.example/shop_!#SIZE#!.png"},
        {"id": 3, "identifier": "promo", "type": "remote", "title": "Promo", "androidURL": "hide://promo"},
        {"id": 4, "identifier": "videos", "type": "native"},
        {"id": 5, "identifier": "no-such-tab", "type": "native"},
        {"id": 6, "identifier": "fixture", "type": "native"},
        {"id": 7, "identifier": "settings", "type": "widget"}
    ]"""

    @After
    fun tearDown() = db.close()

    private fun storeTabs() {
        val type = Types.newParameterizedType(List::class.java, RemoteTab::class.java)
        db.remoteTabDao().insertTabs(Moshi.Builder().build().adapter<List<RemoteTab>>(type).fromJson(tabsJson)!!)
    }

    /**
     * Idles the main looper up to 100 times with 20 ms sleeps, about two seconds in all, and
     * returns the first non-null models list; otherwise it fails the test.
     */
    private fun loadedModels(viewModel: BottomBarViewModel): List<Any> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.models.value?.let { return it }
            Thread.sleep(20)
        }
        error("bottom bar models never loaded")
    }

    @Test
    fun serverTabsBecomeTheBarAndTodayStartsSelected() {
        storeTabs()
        val viewModel = BottomBarViewModel(BottomBarRepository(db.remoteTabDao()), preferences)

        // The remote tab's image is expected with the !#SIZE#! marker replaced by 144x84.
        val models = loadedModels(viewModel)

        // Hidden remote tabs, unknown native identifiers and unknown types are left out; order is kept.
        assertEquals(
            listOf(
                NativeBottomBarModel(R.string.title_today, R.drawable.nav_icon_today, NavGraphDirections.ferdinandToday()),
                RemoteBottomBarModel("Shop", "https://cdn.example/shop_144x84.png", 1.02f, null, androidURL = "https://shop.example/"),
                NativeBottomBarModel(R.string.title_video, R.drawable.nav_icon_video, NavGraphDirections.videos()),
                NativeBottomBarModel(R.string.title_fixtures, R.drawable.ic_fixture_icon, NavGraphDirections.fixtures())
            ),
            models
        )
        // Before any selectModel call, the first model, Today, is the selected one.
        assertEquals(models[0], viewModel.selectedModel)

        // A native tab hands back its directions; a remote tab has none and opens in the browser.
        assertEquals(NavGraphDirections.fixtures(), viewModel.selectModel(models[3] as NativeBottomBarModel))
        // A remote tab returns no directions but still becomes selectedModel, as the next
        // assertion shows.
        assertNull(viewModel.selectModel(models[1] as RemoteBottomBarModel))
        assertEquals(models[1], viewModel.selectedModel)
    }

    private fun senTv(start: Long, end: Long) = VideoFeatured(
        "m1", null, "live", "vic", "SEN TV", "", "", "", null, "LIVE", start, end, "#ff0000", false, true
    )

    @Test
    fun liveVideoOnSenTvTintsTheVideosTab() {
        storeTabs()
        val viewModel = BottomBarViewModel(BottomBarRepository(db.remoteTabDao()), preferences)
        val plainVideos = loadedModels(viewModel)[2]
        // Start and end are given in seconds, so the current time is divided down from
        // milliseconds.
        val now = System.currentTimeMillis() / 1000

        // Without clearing, loadedModels would return the old list at once instead of waiting for
        // the tinted rebuild.
        viewModel.models.value = null
        viewModel.updateSenTvLiveVideo(senTv(now - 60, now + 60))
        // A window from one minute ago to one minute ahead contains now, so the videos tab is
        // expected tinted.
        assertEquals(plainVideos.copyTinted(), loadedModels(viewModel)[2])

        // Once the broadcast has ended the tab goes back to normal.
        viewModel.models.value = null
        viewModel.updateSenTvLiveVideo(senTv(now - 120, now - 60))
        assertEquals(plainVideos, loadedModels(viewModel)[2])
    }

    /**
     * The cast fails if the model at index 2 is not a native tab.
     */
    private fun Any.copyTinted() = (this as NativeBottomBarModel).copy(tintColor = R.color.redRyb, tinted = true)
}
