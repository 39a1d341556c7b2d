package logging

import timber.log.Timber

/**
 * The app's logger: every call form used in the app goes to Timber, so the planted trees
 * (AppLogTree in release) decide where a line ends up. Messages are format strings with args.
 */
object Logger {

    /** The same logger, for callers that reach it through an instance. */
    val instance get() = this
    val logger get() = this
    val default get() = this

    fun log(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    fun logDebug(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    @JvmStatic fun debug(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    fun d(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    fun d(t: Throwable) = Timber.d(t)

    fun verbose(msg: String, vararg args: Any?) = Timber.v(msg, *args)

    fun info(msg: String, vararg args: Any?) = Timber.i(msg, *args)
    fun i(msg: String, vararg args: Any?) = Timber.i(msg, *args)

    fun warn(msg: String, vararg args: Any?) = Timber.w(msg, *args)
    fun warn(t: Throwable, msg: String, vararg args: Any?) = Timber.w(t, msg, *args)
    fun warning(t: Throwable, msg: String, vararg args: Any?) = Timber.w(t, msg, *args)
    fun w(msg: String, vararg args: Any?) = Timber.w(msg, *args)

    @JvmStatic fun error(t: Throwable) = Timber.e(t)
    fun error(msg: String, vararg args: Any?) = Timber.e(msg, *args)
    fun error(t: Throwable, msg: String, vararg args: Any?) = Timber.e(t, msg, *args)
    fun e(t: Throwable, msg: String, vararg args: Any?) = Timber.e(t, msg, *args)
    fun logException(t: Throwable, msg: String, vararg args: Any?) = Timber.e(t, msg, *args)
}
