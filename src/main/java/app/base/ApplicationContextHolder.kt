/*
 * Keeps only the application context of whatever context it is given.
 */
package app.base

import android.content.Context

abstract class ApplicationContextHolder(context: Context) {
    val applicationContext: Context = context.applicationContext
}
