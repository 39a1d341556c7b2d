/*
 * Checks that a blocked stream takes the landing activity to the subscription screen with the
 * current region's paywall copy, and without the subscribed message. Before the activity exists,
 * the settings repository is filled with a paywall entry keyed by the region code that
 * FerdinandPreferences reports. The test then marks billing ready, triggers the blocked-stream
 * handling and draws the window until the call-to-action text is composed. It ends by checking the
 * navigation destination and the composed texts.
 */
package com.evlario.sen.ui.paywall

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import app.network.awaitMain
import app.persistence.unstructured.UnstructuredRepository
import com.evlario.sen.R
import com.evlario.sen.ui.audio.compose.composedTexts
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.sen.data.model.server.CarouselResponse
import com.lormeria.sen.data.model.server.PaywallRegionResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.evlario.sen.AppTestRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A blocked stream opens the subscription screen with the region's paywall copy, unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionFragmentTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * The app graph must exist before the test body resolves preferences and repositories from it.
     */
    @Before
    fun startApplication() = app.startApplication()

    @Test
    fun aBlockedStreamOpensTheRegionsSubscriptionScreenUnpaid() {
        runBlocking {
            // The paywall map is keyed by whatever region the preferences currently report, so the
            // lookup matches without the test fixing a region.
            val region = get<FerdinandPreferences>(FerdinandPreferences::class.java).getCurrentState().state.regionCode
            val carousel = listOf(CarouselResponse("bg1", "Coast FM", "c1"), CarouselResponse("bg2", "Harbour FM", "c2"))
            // The settings repository is registered under a named qualifier, and the lookup must
            // pass that same name.
            get<UnstructuredRepository<SettingsResponse>>(UnstructuredRepository::class.java, named("BEAN_SETTINGS_REPOSITORY")).put(
                SettingsResponse(paywallObject = mapOf(region to PaywallRegionResponse(carouselResponse = carousel, ctaText = "Start my trial")))
            )
        }
        val activity = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Billing connected (the stand-in knows no purchase and no price).
        activity.payWallHelper().billingReady.value = true
        // This call is expected to navigate to the subscription destination that is checked below.
        activity.handleStreamBlocked()
        // Compose lays out on draw, which Robolectric does not run by itself.
        val frame = Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
        // Each polling round redraws the window, then checks whether the call-to-action from the
        // settings has been composed.
        awaitMain { activity.window.decorView.draw(frame); composedTexts(activity).contains("Start my trial") }

        assertEquals(R.id.fragment_subscription, activity.navController?.currentDestination?.id)
        val shown = composedTexts(activity)
        // Only Start my trial comes from the settings here. The second string is what the screen
        // shows without a known price, and shown.toString() prints all texts if it fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Start my trial", "$/month after")))
        // The paid-state message must not appear, because billing reports no purchase.
        assertFalse(shown.contains("Thank you for subscribing!"))
    }
}
