/*
 * Wraps a Koin lookup as a function that resolves the AnalyticsManager only when invoked, from the
 * given component's scope, with the stored qualifier and parameters.
 */
package com.evlario.sen.ui.audio.compose

import app.analytics.AnalyticsManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the AnalyticsManager from the Koin scope of the given component
internal class AnalyticsManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {

    private fun inject(): AnalyticsManager {
        // Koin throws if no matching definition exists.
        return callbacks.getKoinScope().get(AnalyticsManager::class, qualifier, parameters)
    }

    override fun invoke(): AnalyticsManager {
        return inject()
    }
}
