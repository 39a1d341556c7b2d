/*
 * Runs the app against a MockWebServer whose dispatcher answers only the settings feed, with one
 * sub-region, and returns 404 for every other path. A FixedGeocoder shadow returns the address a
 * test sets. The first test launches the splash activity and waits until countries are stored and
 * the next activity is queued. It then starts the landing activity from that exact intent, clicks
 * auto and feeds a GPS fix until the region is stored. The second test checks that a
 * ProgressBarDialog survives activity recreation and still dismisses itself when its 1000 timeout
 * runs out.
 */
package app.settings

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.backup.PushNotificationBackupPreferences
import app.dao.CountryDao
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.ui2.ProgressBarDialog
import com.evlario.sen.R
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.startOnline
import com.evlario.sen.ui.SplashActivity
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.settings.OnBoardGeolocationBottomSheet
import geo.FerdinandPreferences
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "auto" on the landing screen's onboarding geolocation sheet, the location permission held: with no Play
 * services here the fix comes from the GPS provider; it is mapped to the state and the settings feed's sub-region,
 * stored, and the sheet closes on the announced region; the landing screen moves the region- and news- push topics to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [SubRegionResolverTest.FixedGeocoder::class])
class GeolocationRegionTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * A dispatcher rather than queued responses, because the app makes requests in no fixed number
     * or order. The single sub-region is Ballarat, under vic, centred at -37.56, 143.85 with a 20
     * km radius.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path != "/v1/feeds/settings.json") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"subRegions": [{"id": "s2", "name": "Ballarat", "abbreviation": "ballarat",
                    "parentRegion": "vic", "latitude": -37.56, "longitude": 143.85, "radiusKm": 20}]}""")
        }
    }

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun autoStoresTheStateAndSubRegionOfTheFix() {
        app.startOnline(server)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash moves on after a second of the clock; the downloads take their own time.
        advanceUntil(50, 600) { runBlocking { GlobalContext.get().get<CountryDao>().getCountries() }.isNotEmpty() && shadowOf(splash).peekNextStartedActivity() != null }
        // The permission is granted after the splash and before the landing screen asks for it.
        shadowOf(splash.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // An Australian address in Victoria, which the test expects to map to AustralianState.VIC.
        SubRegionResolverTest.FixedGeocoder.answer = listOf(Address(Locale.ENGLISH).apply { countryCode = "AU"; adminArea = "Victoria" })

        // Starts the landing screen with the intent the splash queued, so its extras carry over.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Returns null once the sheet has closed, which the waits below rely on.
        fun sheet() = landing.supportFragmentManager.findFragmentByTag("sheet_domains") as OnBoardGeolocationBottomSheet?
        app.idleUntil { sheet()?.btnGeoAuto != null }
        sheet()!!.btnGeoAuto!!.performClick()

        val preferences = GlobalContext.get().get<FerdinandPreferences>()
        val gps = shadowOf(landing.getSystemService(LocationManager::class.java))
        // The fix lies about 4.4 km north and 4.4 km east of Ballarat's centre, about 6 km in all,
        // inside the 20 km radius.
        val ballarat = Location(LocationManager.GPS_PROVIDER).apply { latitude = -37.6; longitude = 143.9; time = System.currentTimeMillis() }
        // The fix is simulated again on every poll, so a listener registered after an earlier poll
        // still receives it.
        app.idleUntil { gps.simulateLocation(ballarat); runBlocking { preferences.getCurrentState() }.isGeoLocationAuto && sheet() == null }
        // Expects state VIC, abbreviation ballarat, name Ballarat and the auto flag set.
        assertEquals(LocationRegion(AustralianState.VIC, "ballarat", "Ballarat", true), runBlocking { preferences.getCurrentState() })
        assertNull(sheet())
        // The landing screen moves the push topics to the announced region (the first run turned the switches on).
        val topics = GlobalContext.get().get<PushNotificationBackupPreferences>()
        // Waits for the news topic first, then checks both topics, since both must be stored by
        // this point.
        app.idleUntil { runBlocking { topics.getTopNewsSubscriptionTopic() } != null }
        assertEquals(listOf("region-VIC", "news-VIC"), runBlocking { listOf(topics.getRegionSubscriptionTopic(), topics.getTopNewsSubscriptionTopic()) })
    }

    @Test
    fun theFixProgressDialogComesBackAfterARotationAndStillClosesOnItsTimeout() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so it applies when the activity is created.
        controller.get().setTheme(R.style.AppTheme)
        // A 1000 timeout with an empty callback, shown under the tag "progress".
        ProgressBarDialog(1000) {}.show(controller.setup().get().supportFragmentManager, "progress")
        shadowOf(Looper.getMainLooper()).idle()

        // Recreation destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag.
        controller.recreate()
        fun dialog() = controller.get().supportFragmentManager.findFragmentByTag("progress")
        assertNotNull(dialog())
        // Advances in 50 ms steps until the restored dialog is gone, which shows its timeout still
        // runs after the rebuild.
        advanceUntil(step = 50) { dialog() == null }
        assertNull(dialog())
    }
}
