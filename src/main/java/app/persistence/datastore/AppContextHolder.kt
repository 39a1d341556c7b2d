/*
 * Stores the given context's application context for subclasses to use.
 */
package app.persistence.datastore

import android.content.Context

open class AppContextHolder(context: Context) {
    val applicationContext = context.applicationContext
}
