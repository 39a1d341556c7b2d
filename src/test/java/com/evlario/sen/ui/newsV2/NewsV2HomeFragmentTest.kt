/*
 * Opens the landing activity on the home destination, checks what the News home composes from the
 * feed, and follows a section header to its grid. The mock server answers one feed path with a
 * fixed body and returns 404 for everything else. The shown helper idles the main looper and
 * returns the single fragment of a type from the first top-level fragment's child manager. It is
 * used for both the home screen and the grid that replaces it.
 */
package com.evlario.sen.ui.newsV2

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import app.crashlytics.NavGraphDirections
import com.evlario.sen.AppTestRule
import com.evlario.sen.composedTexts
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.evlario.sen.startOnline
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.vicRegion
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.news.gridlist.NewsGridListComposeAdapter.NewsGridItem

/** The News tab's home, drawn from the news feed it downloads as it opens, for a reader in Victoria. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class NewsV2HomeFragmentTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * A dispatcher answers every request, repeats included, so the screen can fetch the feed as
     * often as it likes. The feed puts a1 and a2 under latest news and a3 in the national section.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v2/feeds/news.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"news": [{"contentID": "a1", "type": "news", "headline": "Blues win the derby"},
                    {"contentID": "a2", "type": "news", "headline": "Cats rebuild"},
                    {"contentID": "a3", "type": "news", "headline": "Trade talk"}],
                    "sections": {"national": [{"title": "Around the Grounds", "newsItems": ["a3"]}]},
                    "latestNews": {"national": ["a1", "a2"]}}""")
        }
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * single() fails the test if the child manager holds no fragment of that type or more than
     * one.
     */
    private inline fun <reified F : Fragment> LandingActivity.shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun theNewsTabShowsTheHeroAndSectionsAndASectionHeaderOpensItsGrid() {
        app.startOnline(server)
        // The region module is loaded after the app graph starts and before the activity is built,
        // so the activity resolves it.
        loadKoinModules(vicRegion())
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        landing.navController!!.navigate(NavGraphDirections.home())
        val view = landing.shown<NewsV2HomeFragment>().requireView()

        // The hero pager, above the region's section, shows its first article's headline.
        val texts = composedTexts(view) { "Around the Grounds" in it }
        // The headline must appear before the section title. composedTexts already waited for that
        // title, so indexOf cannot return -1 here.
        assertEquals(true, "Blues win the derby" in texts.subList(0, texts.indexOf("Around the Grounds")))
        // A tap on the section's header opens its grid, which lists the section's article.
        nodes(view).first { SemanticsActions.OnClick in it.config && it.shows("Around the Grounds") }.config[SemanticsActions.OnClick].action!!()
        val grid = landing.shown<NewsV2GridFragment>()
        app.idleUntil { grid.items.any { it is NewsGridItem.NewsItem } }
        // The grid holds only a3, which is the one article that the section lists.
        assertEquals(listOf("Trade talk"), grid.items.filterIsInstance<NewsGridItem.NewsItem>().map { it.newsModel.headline })
    }
}
