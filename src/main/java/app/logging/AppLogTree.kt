/*
 * Forwards Timber log calls to the injected Logger: info, warn and error messages are passed on,
 * errors also go to logWtf, and an attached throwable is reported at any priority.
 */
package app.logging

import android.util.Log
import timber.log.Timber

class AppLogTree(private val logger: Logger) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.INFO || priority == Log.WARN || priority == Log.ERROR) {
            logger.logMessage(priority, tag, message)
        }
        if (priority == Log.ERROR) {
            logger.logWtf(message)
        }
        if (t != null) {
            logger.logException(t)
        }
    }

    interface Logger {
        fun logMessage(priority: Int, tag: String?, message: String)
        fun logWtf(message: String)
        fun logException(t: Throwable)
    }
}
