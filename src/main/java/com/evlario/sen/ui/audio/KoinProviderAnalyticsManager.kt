/*
 * Looks up an AnalyticsManager in the Koin container reached through the given component
 * callbacks, doing a fresh lookup on every invoke with the stored qualifier and parameter lambda.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.analytics.AnalyticsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderAnalyticsManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AnalyticsManager> {
    override fun invoke(): AnalyticsManager {
        val callbacks = callbacks
        val teamParams = parameters
        // A null qualifier selects the unqualified definition, and Koin throws if none is
        // registered for the type.
        return callbacks.getKoin().get(
            AnalyticsManager::class,
            qualifier,
            teamParams
        )
    }
}
