package app.analytics2

import android.app.Activity
import android.os.Bundle

/**
 * Sink that trackers send analytics calls to; where they end up is up to the implementation.
 */
interface EventLogger {
    fun logEvent(eventName:String,bundle: Bundle?)
    fun logScreenView(activity: Activity,screenName:String)
    fun setUserProperty(key:String,value:String?)
    fun setCrashlyticsDebugProperty(key: String, value: String?)

    // The trackers' names for a screen view and a user property.
    fun logScreen(activity: Activity, screenName: String) = logScreenView(activity, screenName)

    fun setProperty(key: String, value: String?) = setUserProperty(key, value)
}
