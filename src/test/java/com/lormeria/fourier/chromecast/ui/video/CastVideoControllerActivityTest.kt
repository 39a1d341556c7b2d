/*
 * Builds the media info that a cast video controller loads and checks which ad breaks go with it.
 * The activity is only constructed and never created, so its lifecycle and session code never run.
 */
package com.lormeria.fourier.chromecast.ui.video

import android.app.Application
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The media a cast video controller loads on the session (the Cast framework cannot run here, so it is only built). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastVideoControllerActivityTest {

    /**
     * serviceBinder throws, so any path in the test that reaches the binder fails loudly.
     */
    class Host : CastVideoControllerActivity() {
        override val serviceBinder: ChromecastPlayerServiceBinder get() = throw UnsupportedOperationException()
    }

    @Test
    fun thePrerollBreakGoesWithTheMediaOnlyWhenPrerollIsEnabled() {
        val activity = Robolectric.buildActivity(Host::class.java).get()
        activity.contentUrl = "https://video.example/live.m3u8"

        // With the default fields, preroll is off and the media carries no ad breaks or clips.
        val plain = activity.buildMediaInfo("Live", "https://img.example/live.png", "SEN", true)
        assertTrue(plain.adBreaks.isNullOrEmpty())
        assertTrue(plain.adBreakClips.isNullOrEmpty())

        activity.prerollEnabled = true
        activity.adTagUrl = "https://ads.example/preroll"
        val withPreroll = activity.buildMediaInfo("Live", "https://img.example/live.png", "SEN", true)
        // With preroll on, there is one break pointing at clip "bc0", and that clip's VAST request
        // carries the ad tag URL.
        assertEquals(listOf("bc0"), withPreroll.adBreaks!!.single().breakClipIds.toList())
        assertEquals("https://ads.example/preroll", withPreroll.adBreakClips!!.single().vastAdsRequest?.adTagUrl)
    }
}
