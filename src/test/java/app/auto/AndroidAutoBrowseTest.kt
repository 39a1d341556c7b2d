package app.auto

import android.app.Application
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import androidx.media.BrowseResult
import androidx.test.core.app.ApplicationProvider
import app.playback3.PlaybackMediaBrowser
import com.evlario.sen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.evlario.sen.AppTestRule
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The media service's browse handler from the app's graph: the root of the car's browse tree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidAutoBrowseTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    private fun PlaybackMediaBrowser.children(parentId: String): List<MediaBrowserCompat.MediaItem> {
        val result = BrowseResult<List<MediaBrowserCompat.MediaItem>>()
        onLoadChildren(parentId, result)
        val until = System.currentTimeMillis() + 10_000
        while (result.sent == null && System.currentTimeMillis() < until) Thread.sleep(20)
        return result.sent ?: error("no children sent for $parentId")
    }

    @Test
    fun rootListsListenMyEpisodesAndPodcastsToBrowse() {
        app.startGraph()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = GlobalContext.get()
        val browser = koin.get<PlaybackMediaBrowser>()
        assertTrue(browser is FerdinandMediaServiceAudioUseCase)

        val root = browser.children("/")
        assertEquals(listOf("__LISTEN__", "__MY_EPISODES__", "__PODCASTS__"), root.map { it.mediaId })
        assertEquals(context.getString(R.string.android_auto_listen), root[0].description.title)
        assertTrue(root.all { it.isBrowsable })
        // No episodes saved yet: My Episodes opens empty.
        assertEquals(emptyList<MediaBrowserCompat.MediaItem>(), browser.children("__MY_EPISODES__"))
    }
}
