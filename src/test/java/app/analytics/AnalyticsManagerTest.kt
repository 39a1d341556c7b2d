/*
 * AnalyticsManager is checked through a fake EventLogger that writes each call as one line of
 * text. The test confirms that event names and parameter values are rewritten before logging and
 * that user properties pass through.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import app.analytics2.EventLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsManagerTest {
    private val logged = mutableListOf<String>()

    private val manager = object : AnalyticsManager() {
        override val eventLogger = object : EventLogger {
            // Parameters are written as key=value pairs in sorted key order, or as null when the
            // event has no bundle.
            override fun logEvent(eventName: String, bundle: Bundle?) { logged += "event $eventName ${bundle?.keySet()?.sorted()?.map { "$it=${bundle.get(it)}" }}" }
            override fun logScreenView(activity: Activity, screenName: String) { logged += "screen $screenName" }
            override fun setUserProperty(key: String, value: String?) { logged += "property $key=$value" }
            override fun setCrashlyticsDebugProperty(key: String, value: String?) {}
        }

        override suspend fun fetchSubscribedCount() = 0
    }

    @Test
    fun eventNamesAreNormalisedAndPropertiesReachTheLogger() {
        manager.trackCustomEvent("SEN-One Log In")
        manager.trackAndroidAutoPlay("Sen Breakfast", isLiveStream = true)
        manager.setGeoProvider("ip")

        // Spaces and hyphens become underscores, for example "SEN-One Log In" becomes
        // SEN_One_Log_In. A live Auto play adds extend_session=1.
        assertEquals(
            listOf(
                "event SEN_One_Log_In null",
                "event Android_Auto_Stream_Started [Channel_Name=Sen_Breakfast, extend_session=1]",
                "property geo_provider=ip"
            ),
            logged
        )
    }
}
