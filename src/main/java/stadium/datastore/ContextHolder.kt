/*
 * Keeps the application context, not the one passed in, so holders avoid retaining shorter-lived
 * contexts.
 */
package stadium.datastore

import android.content.Context

open class ContextHolder(context: Context) {
    val applicationContext = context.applicationContext
}
