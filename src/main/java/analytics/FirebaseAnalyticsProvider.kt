/*
 * Sends analytics events, screen views and user properties to Firebase Analytics, and copies each
 * user property into Crashlytics as a custom key when the app runs in debug mode. Both SDK handles
 * are fetched once at construction and shared by every method. Exceptions from user and debug
 * properties are caught and logged, but exceptions from event logging are not.
 */
package analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.evlario.sen.SenApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics2.EventLogger
import geo.FerdinandPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FirebaseAnalyticsProvider(
    context: Context,
    private val ferdinandPreferences: FerdinandPreferences
) : EventLogger {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun setUserProperty(key: String, value: String?) {
        try {
            firebaseAnalytics.setUserProperty(key, value)
            // Every user property also goes through the debug-property path, which always logs it
            // and stores it in Crashlytics only in debug mode.
            setCrashlyticsDebugProperty(key, value)
        } catch (e: Exception) {
            Timber.e(e, "Cannot set firebase user property %s", key)
        }
    }

    override fun logEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
        Timber.v("AnalyticsEvent %s - %s", event, bundle)
    }

    override fun setCrashlyticsDebugProperty(key: String, value: String?) {
        try {
            if (SenApplication.isDebugMode()) {
                // A null value is stored as an empty string because the custom key needs a
                // non-null String.
                crashlytics.setCustomKey(key, value ?: "")
            }
            Timber.i("DEBUG_PROPERTY: %s = %s", key, value)
        } catch (e: Exception) {
            Timber.e(e, "Cannot set firebase crashlytics debug property %s", key)
        }
    }

    override fun logScreenView(activity: Activity, screenName: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            // The screen class is the activity's simple class name, for example "MainActivity".
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun setUserId() {
        // The ID is read from preferences on the IO dispatcher. Crashlytics gets an empty string
        // when the ID is null, while Firebase Analytics gets the raw value.
        CoroutineScope(Dispatchers.IO).launch {
            val crashlyticsId = ferdinandPreferences.getCrashlyticsId()
            crashlytics.setUserId(crashlyticsId.orEmpty())
            firebaseAnalytics.setUserId(crashlyticsId)
        }
    }
}
