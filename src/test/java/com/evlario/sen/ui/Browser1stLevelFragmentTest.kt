package com.evlario.sen.ui

import app.analytics2.recordingAnalytics
import app.analytics2.RecordingEventLogger
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsManager
import com.app.common.core.analytics.adobe.AdobeAudienceRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Browser1stLevelFragmentTest {
    private val screens = mutableListOf<String>()

    private val analyticsManager = recordingAnalytics(RecordingEventLogger(screens = screens))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theTabShowsItsPageAndIsTrackedOnce() {
        startKoin {
            modules(module {
                single<AnalyticsManager> { analyticsManager }
                single { AdobeAudienceRepository() }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Browser1stLevelFragment().apply {
            arguments = Browser1stLevelFragmentArgs("https://www.radio.example/shop", "shop").toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        assertEquals("https://www.radio.example/shop", shadowOf(fragment.view as WebView).lastLoadedUrl)
        assertEquals(listOf("shop"), screens)
    }
}
