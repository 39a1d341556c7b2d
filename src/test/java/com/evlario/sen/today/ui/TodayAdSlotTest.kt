/*
 * Opens the Today screen against a feed whose only section is an MREC ad targeted at "today_top",
 * then checks the ad view the screen builds. The checks cover the ad unit from resources, the
 * medium rectangle size and the "section" custom targeting. With no ad loaded in the test, the
 * slot around the ad view must stay visible, on the ad background colour, showing the placeholder
 * image.
 */
package com.evlario.sen.today.ui

import android.app.Application
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.composedTexts
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ad section of the Today feed on the Today start screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TodayAdSlotTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The odds feed answers "{}" because openToday asserts that the odds download succeeds
            // as well; any other path gets a 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/v7/feeds/today.json" -> MockResponse().setBody("""{"sections": [{"type": "ad", "ad": {"type": "ad_MREC", "target": "today_top"}}]}""")
                "/v2/feeds/odds.json" -> MockResponse().setBody("{}")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @Test
    fun anAdSectionAsksForTheAppsAdUnitAndKeepsThePlaceholderOnNoFill() {
        val view = app.openToday(server).requireView()
        // Collects every AdManagerAdView under a view by walking child views recursively, since
        // the ad is found by view type, not by semantics.
        fun adViews(v: View): List<AdManagerAdView> = if (v is AdManagerAdView) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { adViews(g.getChildAt(it)) } }.orEmpty()
        // composedTexts serves only to run the looper until an ad view exists; the texts it
        // returns are ignored.
        composedTexts(view) { adViews(view).isNotEmpty() }

        // The slot asks for the configured ad unit, in the section's size, targeted at the section's name.
        val context = ApplicationProvider.getApplicationContext<Context>()
        val ad = adViews(view).single()
        assertEquals(context.getString(R.string.ad_unit_id), ad.getAdUnitId())
        assertEquals(listOf(AdSize.MEDIUM_RECTANGLE), ad.adSizes.toList())
        assertEquals(mapOf("section" to "today_top"), ad.lastRequest?.customTargeting)
        // With no ad (no fill), the slot keeps showing the placeholder on the ad background colour.
        val slot = ad.parent as ViewGroup
        assertEquals(View.VISIBLE, slot.visibility)
        // The slot's background is a plain ColorDrawable, so its colour can be compared with the
        // resource colour directly.
        assertEquals(context.getColor(R.color.ads_background), (slot.background as ColorDrawable).color)
        // createdFromResId identifies the placeholder by the drawable resource it was loaded from.
        assertEquals(R.drawable.ads_placeholder, shadowOf((slot.getChildAt(0) as ImageView).drawable).createdFromResId)
    }
}
