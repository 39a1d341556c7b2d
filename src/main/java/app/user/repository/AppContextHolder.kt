/*
 * Keeps the given context's application context, which subclasses reach through getAppContext.
 */
package app.user.repository

import android.content.Context

// Holds the application context
open class AppContextHolder(
    context: Context
) {
    private val appContext = context.applicationContext
    fun getAppContext() = appContext
}
