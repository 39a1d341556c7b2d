/*
 * Checks voice search from the podcast home. The first test starts the app, downloads a podcast
 * feed, opens LandingActivity on the podcast home, and taps the search bar's last icon to capture
 * the recognizer intent. It then does by hand what the system would do with the recognizer's
 * results PendingIntent: it delivers the saved intent, with a query added, to the open activity
 * through newIntent, and reads the composed results. The second test drives VoiceSearchHandler
 * alone and sends the PendingIntent itself. The ManifestSearchables shadow lets SearchManager find
 * searchables in the manifest meta-data.
 */
package com.evlario.sen.ui.telviLia

import android.app.Application
import android.app.PendingIntent
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.search.SearchBar
import app.search.VoiceSearchHandler
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.composedTexts
import com.evlario.sen.download
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2DownloadWorker
import com.lormeria.faraday.view.search.FaradaySearchView
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.xmlpull.v1.XmlPullParser

/** The podcast home's voice icon starts the recognizer, whose result (ACTION_SEARCH to the landing screen) is searched; the search field offers voice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [PodcastVoiceSearchTest.ManifestSearchables::class])
class PodcastVoiceSearchTest {
    /** The system's SearchManager reads an activity's searchable from its manifest meta-data (Robolectric's knows none). */
    @Implements(SearchManager::class)
    class ManifestSearchables {
        /**
         * Returns null when the activity has no android.app.searchable meta-data. Otherwise the
         * XML goes to SearchableInfo's non-public getActivityMetaData parser, which can only be
         * called by reflection.
         */
        @Implementation
        fun getSearchableInfo(component: ComponentName): SearchableInfo? {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val xml = context.packageManager.getActivityInfo(component, PackageManager.GET_META_DATA)
                .loadXmlMetaData(context.packageManager, "android.app.searchable") ?: return null
            return ReflectionHelpers.callStaticMethod(SearchableInfo::class.java, "getActivityMetaData", ClassParameter.from(Context::class.java, context),
                ClassParameter.from(XmlPullParser::class.java, xml), ClassParameter.from(ComponentName::class.java, component))
        }
    }

    @get:Rule
    val app = AppTestRule()

    /**
     * As a rule, MockWebServer is started before each test and shut down after it.
     */
    @get:Rule
    val server = MockWebServer()

    /**
     * Pre-order search that includes the view itself; it returns the first match, or null if none
     * is found.
     */
    private fun <V : View> View.find(type: Class<V>): V? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun theHomesVoiceIconSearchesWhatTheRecognizerHeard() {
        app.startApplication()
        // Loaded after startApplication so the graph exists; the factory gives the mock server
        // root as the static base URL.
        loadKoinModules(module { factory(named("BEAN_BASE_URL_STATIC")) { server.url("/").toString() } })
        // "footy" matches the show Footy Talk and the episode Footy final, while Drive and Drive
        // time must stay out of the results.
        server.download<PodcastsV2DownloadWorker>("""
            {"shows": [{"id": 7, "title": "Footy Talk"}, {"id": 8, "title": "Drive"}],
             "episodes": [{"mediaID": 1, "podcastID": 7, "title": "Footy final", "url": "https://x/1.mp3"},
                          {"mediaID": 2, "podcastID": 8, "title": "Drive time", "url": "https://x/2.mp3"}]}""")
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val root = landing.window.decorView
        // The nav graph has to be set before navigate can be called.
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.fragment_telviLia_home)
        advanceUntil { root.find(SearchBar::class.java) != null }
        // The search bar's last icon is its voice icon.
        root.find(SearchBar::class.java)!!.run { getChildAt(childCount - 1) }.performClick()

        var recognizer: Intent? = null
        // Drains the started activities until nextStartedActivity returns null and keeps the first
        // recognizer intent; any other started intents are discarded. The lambda's last expression
        // reports whether it was found.
        advanceUntil { recognizer = generateSequence { shadowOf(landing).nextStartedActivity }.firstOrNull { it.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH }; recognizer != null }
        // The search screen's field offers voice search: the manifest's searchable gave its voice listener.
        assertEquals(View.VISIBLE, root.find(FaradaySearchView::class.java)?.voiceSearch?.visibility)
        // savedIntent is the Intent that the recognizer's PendingIntent wraps.
        val search = shadowOf(recognizer!!.getParcelableExtra<PendingIntent>(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT)).savedIntent
        // The system starts it in the searchable activity the manifest names: the open landing screen (singleTop).
        assertEquals(LandingActivity::class.java.name to ActivityInfo.LAUNCH_SINGLE_TOP,
            landing.packageManager.resolveActivity(search, 0)?.activityInfo?.let { it.name to it.launchMode })
        // Delivering to the existing activity matches singleTop; QUERY is the extra the system
        // adds with the recognized words.
        screen.newIntent(Intent(search).putExtra(SearchManager.QUERY, "footy"))

        // Waits until the episode result is composed, then returns all composed texts.
        val texts = composedTexts(root) { "Footy final" in it }
        assertEquals("footy", root.find(FaradaySearchView::class.java)?.keyword.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("Footy Talk", "Footy final")))
        assertFalse(texts.toString(), "Drive time" in texts)
    }

    /** The recognizer fills what it heard into the pending intent it was given; the search receives that query. */
    @Test
    fun theRecognizersQueryReachesTheSearchIntent() {
        // This test needs no app graph; it only follows the intents that the handler starts.
        val context = ApplicationProvider.getApplicationContext<Application>()
        VoiceSearchHandler().startVoiceRecognition(context)
        val recognizer = shadowOf(context).nextStartedActivity
        // Sending with a fill-in intent merges the QUERY extra into the wrapped intent, which
        // Robolectric then records as started.
        recognizer.getParcelableExtra<PendingIntent>(RecognizerIntent.EXTRA_RESULTS_PENDINGINTENT)!!
            .send(context, 0, Intent().putExtra(SearchManager.QUERY, "footy"))
        val search = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SEARCH, search.action)
        assertEquals("footy", search.getStringExtra(SearchManager.QUERY))
    }
}
