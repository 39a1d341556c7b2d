package app.analytics2

import android.app.Activity
import android.os.Bundle
import app.analytics.AnalyticsManager

/** Keeps the event and screen names the code logs, in place of Firebase's logger. */
class RecordingEventLogger(
    val events: MutableList<String> = mutableListOf(),
    val screens: MutableList<String> = mutableListOf(),
    /** Each event's parameters, in the order of [events]. */
    val params: MutableList<Bundle?> = mutableListOf(),
) : EventLogger {
    override fun logEvent(eventName: String, bundle: Bundle?) { events += eventName; params += bundle }
    override fun logScreenView(activity: Activity, screenName: String) { screens += screenName }
    override fun setUserProperty(key: String, value: String?) {}
    override fun setCrashlyticsDebugProperty(key: String, value: String?) {}
}

/** An AnalyticsManager that logs to [logger] and counts no subscribed shows. */
fun recordingAnalytics(logger: EventLogger = RecordingEventLogger()) = object : AnalyticsManager() {
    override val eventLogger = logger
    override suspend fun fetchSubscribedCount() = 0
}
