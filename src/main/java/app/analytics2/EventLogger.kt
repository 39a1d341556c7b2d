package app.analytics2

import android.app.Activity
import android.os.Bundle

/**
 * Sink that trackers send analytics calls to; where they end up is up to the implementation.
 */
interface EventLogger {
    fun logStringEvent(eventName:String,value:String )
    fun logEvent(eventName:String,bundle: Bundle)
    fun setCurrentScreen(activity: Activity,screenName:String)
    fun setUserProperty(key:String,value:String)
}
