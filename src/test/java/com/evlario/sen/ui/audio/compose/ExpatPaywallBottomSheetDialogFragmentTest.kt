/*
 * Shows the Expat paywall sheet over a bare AppCompatActivity, with Koin started for entitlements
 * against a MockWebServer. Before the sheet opens, the test stores paywall settings keyed by the
 * region the preferences report. It checks the sheet's composed texts for that region's header and
 * for the products a logged-out user is offered, and that the Expat flag is not set. Finally it
 * posts a successful PurchaseResult on the default EventBus and expects the sheet to thank the
 * user.
 */
package com.evlario.sen.ui.audio.compose

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.network.awaitMain
import app.network.startEntitlementsKoin
import app.persistence.unstructured.UnstructuredRepository
import app.session.PurchaseResult
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.AndroidResponse
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import entitlements.EntitlementFlags
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import solromex.GeolocationPersistence

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpatPaywallBottomSheetDialogFragmentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
        // Binds GeolocationPersistence to the same FerdinandPreferences instance the test reads
        // the region from below.
        loadKoinModules(module { single<GeolocationPersistence> { get<FerdinandPreferences>() } })
        // The flag is reached statically rather than through Koin, so stopKoin does not reset it;
        // each test clears it here.
        EntitlementFlags.getExpat().value = null
    }

    @After
    fun tearDown() {
        // Stops the Koin context so that the next test's startEntitlementsKoin starts a fresh one.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theSheetOffersTheRegionsProductsAndStaysLockedUntilAPurchaseSucceeds() {
        runBlocking {
            // Reads the current region code, so the paywall entry below is keyed by the region the
            // preferences report now.
            val region = get<FerdinandPreferences>(FerdinandPreferences::class.java).getCurrentState().state.regionCode
            val products = listOf(
                AndroidProductsResponse(ctaText = "Monthly", productIdentifier = "expat.monthly", type = "renewable"),
                AndroidProductsResponse(ctaText = "Day pass", productIdentifier = "expat.day", type = "consumable")
            )
            // Stored before the sheet is shown, so the sheet's first read of the settings finds
            // this region's header and products.
            get<UnstructuredRepository<SettingsResponse>>(UnstructuredRepository::class.java, named("BEAN_SETTINGS_REPOSITORY")).put(
                SettingsResponse(paywallObject = mapOf(region to PaywallRegionResponse(header = "Listen from abroad", androidResponse = AndroidResponse(products))))
            )
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExpatPaywallBottomSheetDialogFragment().show(activity.supportFragmentManager, "paywall")
        // Blocks until the products have composed; "Monthly" is the first product's call-to-action
        // text.
        awaitMain { composedTexts(activity).contains("Monthly") }

        val shown = composedTexts(activity)
        // Passing the shown texts as the message lists what did compose when the assertion fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Listen from abroad", "Monthly", "Continue")))
        // Logged out: the consumable pass, which needs an account, is not offered.
        assertFalse(shown.contains("Day pass"))
        assertNotEquals(true, EntitlementFlags.getExpat().value)

        // Posts a successful purchase of the monthly product; idling the main looper lets the
        // sheet receive the event and recompose before the check.
        EventBus.getDefault().post(PurchaseResult(true, "expat.monthly", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(composedTexts(activity).contains("Thank you for your purchase"))
    }
}
