/*
 * Bundles the preferences and stream API with the application context from its base class.
 */
package app.base

import android.content.Context
import app.network.StreamApi
import geo.FerdinandPreferences

class ServiceHolder(
    context: Context,
    val ferdinandPreferences: FerdinandPreferences,
    val webService: StreamApi,
) : ApplicationContextHolder(context = context)
