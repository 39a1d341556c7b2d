/*
 * Starts the app online against a server whose dispatcher answers only /v3/feeds/video.json, and
 * returns 404 for any other path. It opens the Videos tab on LandingActivity, waits until the
 * feed's videos are composed, and taps the SearchBar to reach fragmentVideoSearch. After typing
 * "footy", it reads and taps the composed results. The video result starts
 * FerdinandPipVideoActivity with its URL and isLive false, and the show result opens the show
 * profile with showId 5.
 */
package com.evlario.sen.ui.video

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.crashlytics.NavGraphDirections
import app.search.SearchBar
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.evlario.sen.startOnline
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.faraday.view.search.FaradaySearchView
import com.lormeria.fourier.ui.VideoIntentParcel
import com.lormeria.sen.audio.video.FerdinandPipVideoActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video home's search bar opens the video search, which finds the stored shows and videos. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class VideoSearchFragmentTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * A dispatcher answers by path instead of from a queue, so any number of requests, in any
     * order, get the same feed.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v3/feeds/video.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"shows": [{"id": 5, "title": "Footy Show"}, {"id": 6, "title": "Cricket Hour"}],
                    "videos": [{"mediaID": "a", "type": "video", "showID": 5, "title": "Footy highlights", "url": "https://video.example/a.m3u8"},
                               {"mediaID": "b", "type": "video", "showID": 6, "title": "Cricket recap", "url": "https://video.example/b.m3u8"}]}""")
        }
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Pre-order search that includes the view itself; it returns null when nothing matches.
     */
    private fun <V : View> View.find(type: Class<V>): V? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun theHomesSearchBarFindsTheStoredShowsAndVideosAndAResultPlaysItsVideoOrOpensItsShow() {
        app.startOnline(server)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        landing.navController!!.navigate(NavGraphDirections.videos())
        // Runs the pending main-looper work, so the navigation and first composition take place.
        shadowOf(Looper.getMainLooper()).idle()
        val root = landing.window.decorView
        // The home lists the downloaded videos; its search bar opens the search.
        composedTexts(root) { "Cricket recap" in it }
        root.find(SearchBar::class.java)!!.performClick()
        advanceUntil { root.find(FaradaySearchView::class.java) != null }
        assertEquals(R.id.fragmentVideoSearch, landing.navController!!.currentDestination?.id)

        // Types into the search view's edit text, which is the field the search reads its keyword
        // from.
        root.find(FaradaySearchView::class.java)!!.editText.setText("footy")
        val found = listOf("Footy Show", "Footy highlights", "Cricket Hour", "Cricket recap")
        // Filtering to the four feed titles ignores other labels. The expected list proves that
        // both Cricket items are absent and that the show comes before the video.
        assertEquals(listOf("Footy Show", "Footy highlights"), composedTexts(root) { "Footy highlights" in it }.filter { it in found })

        // A tap on the video plays it; a tap on the show opens its profile.
        fun tap(text: String) = nodes(root).first { SemanticsActions.OnClick in it.config && it.shows(text) }.config[SemanticsActions.OnClick].action!!()
        // Invokes the first clickable node showing the text through its OnClick action, not
        // through a touch event.
        tap("Footy highlights")
        val video = shadowOf(landing).nextStartedActivity
        assertEquals(FerdinandPipVideoActivity::class.java.name to listOf("https://video.example/a.m3u8", false),
            video.component?.className to video.getParcelableExtra<VideoIntentParcel>("BUNDLE_TYPE_KEY")!!.run { listOf(videoUrl, isLive) })
        tap("Footy Show")
        // The show result passes its feed id 5 as the showId argument.
        assertEquals(R.id.fragment_video_show_profile to 5L, landing.navController!!.currentBackStackEntry!!.run { destination.id to arguments?.getLong("showId") })
    }
}
