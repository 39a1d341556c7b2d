/*
 * Checks that an NZ user, whose settings feed carries an informative SENZ migration alert, is sent
 * to the new app's store page. The region is set to NZ, and the splash runs until it has stored
 * the settings and started the landing screen. The landing screen is then opened with the splash's
 * intent. The alert is a Compose dialog, so its upgrade button is found through its semantics
 * nodes. Its click action is invoked, and the intent started next must be an ACTION_VIEW intent
 * for the store URL.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.persistence.unstructured.UnstructuredRepository
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.shows
import com.evlario.sen.startOnline
import com.evlario.sen.ui.SplashActivity
import com.lormeria.sen.data.model.server.SettingsResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** O3: an NZ user whose settings feed carries the informative SENZ alert is sent to the new app's store page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenzMigrationAlertTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * The address served as the alert's androidURL, which must come back as the intent's data.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=nz.example.senz"

    // The static feed server: the settings feed with the alert; the other feeds are not there.
    private val server = MockWebServer().apply {
        // Only the settings feed is served. Every other feed path gets a 404.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v1/feeds/settings.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"senzMigration": {"alert": {"alertType": "informative", "androidURL": "$storeUrl"}}}""")
        }
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun theLandingScreensAlertOpensTheNewAppsStorePage() {
        // There is no @Before, so each test starts the app itself and can set the region before
        // the splash is built.
        app.startOnline(server)
        runBlocking { GlobalContext.get().get<FerdinandPreferences>().updateState(LocationRegion(AustralianState.NZ, null, null, false)) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The settings repository is registered under a named Koin qualifier. The wait below
        // checks that the splash has stored the feed.
        val settings = GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY"))
        // The splash moves on after a second of the clock; the downloads take their own time.
        advanceUntil(50, 600) { runBlocking { settings.observe().first() } != null && shadowOf(splash).peekNextStartedActivity() != null }
        // Opens the landing screen with the intent the splash started, so it receives whatever the
        // splash passed on.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        val upgrade = landing.getString(R.string.upgrade_caps)
        // Searches the newest dialog's view tree for a node that has a click action and shows the
        // upgrade text. It returns null until the dialog appears.
        fun button() = ShadowDialog.getLatestDialog()?.let { nodes(it.window!!.decorView) }.orEmpty()
            .firstOrNull { SemanticsActions.OnClick in it.config && it.shows(upgrade) }
        app.idleUntil { button() != null }
        // Invokes the node's click action directly instead of dispatching a touch.
        button()!!.config[SemanticsActions.OnClick].action!!()

        // The store page must be opened as an ACTION_VIEW intent with the URL from the feed.
        val store = shadowOf(landing).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store?.action)
        assertEquals(storeUrl, store?.dataString)
    }
}
