/*
 * Forwards app log events to Firebase Crashlytics: warn, info and error messages become
 * Crashlytics log lines, exceptions are recorded as non-fatal reports, and wtf messages overwrite
 * one custom key. Each Crashlytics call is wrapped so that a failure is written to Logcat under
 * this class's tag instead of reaching the caller.
 */
package app.crashlytics

import android.annotation.SuppressLint
import android.util.Log
import app.logging.AppLogTree
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : AppLogTree.Logger {

    private val tag = CrashlyticsLogger::class.java.simpleName

    private val crashlytics: FirebaseCrashlytics =
        FirebaseCrashlytics.getInstance()

    @SuppressLint("LogNotTimber")
    override fun logWtf(message: String) {
        setLastError(message)
    }

    @SuppressLint("LogNotTimber")
    override fun logMessage(priority: Int, tag: String?, message: String) {
        // Every other priority, such as debug or verbose, returns here and never reaches
        // Crashlytics.
        when (priority) {
            Log.WARN, Log.INFO, Log.ERROR -> Unit
            else -> return
        }
        try {
            crashlytics.log("$tag: $message")
        } catch (error: RuntimeException) {
            Log.e(this.tag, "Error while logging in crashlytics with $message", error)
        }
    }

    private fun setLastError(lastError: String?) {
        setCustomKey("lastError", lastError)
    }

    @SuppressLint("LogNotTimber")
    private fun setCustomKey(key: String?, value: String?) {
        try {
            // A null key or value is sent as an empty string, and each wtf message replaces the
            // previous lastError value.
            crashlytics.setCustomKey(key.orEmpty(), value.orEmpty())
        } catch (error: Throwable) {
            Log.e(tag, "Error while logging in crashlytics with setKey", error)
        }
    }

    @SuppressLint("LogNotTimber")
    override fun logException(error: Throwable) {
        try {
            crashlytics.recordException(error)
        } catch (error: Throwable) {
            Log.e(tag, "Error while logging in crashlytics with exception", error)
        }
    }
}
