/*
 * Shows the first-level browser fragment in a bare FragmentActivity, with a URL and a screen name
 * as its arguments. It then checks that its WebView loaded that URL and that analytics recorded
 * the screen name exactly once. Analytics is bound into the app's graph as a recording manager
 * that appends each tracked screen to a list.
 */
package com.evlario.sen.ui

import app.analytics2.recordingAnalytics
import app.analytics2.RecordingEventLogger
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import com.evlario.sen.AppTestRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Browser1stLevelFragmentTest {
    /**
     * Screen names the recording logger receives, in order.
     */
    private val screens = mutableListOf<String>()

    private val analyticsManager = recordingAnalytics(RecordingEventLogger(screens = screens))

    @get:Rule
    val app = AppTestRule()

    @Test
    fun theTabShowsItsPageAndIsTrackedOnce() {
        // The app's graph: the fragment takes its Adobe audience wrapper from it.
        app.startGraph(module { single<AnalyticsManager> { analyticsManager } })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Browser1stLevelFragment().apply {
            arguments = Browser1stLevelFragmentArgs("https://www.radio.example/shop", "shop").toBundle()
        }
        // commitNow attaches the fragment synchronously, and idling the main looper then runs its
        // posted work before the assertions.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        assertEquals("https://www.radio.example/shop", shadowOf(fragment.view as WebView).lastLoadedUrl)
        // Comparing whole lists checks both the name and that the screen was tracked only once.
        assertEquals(listOf("shop"), screens)
    }
}
