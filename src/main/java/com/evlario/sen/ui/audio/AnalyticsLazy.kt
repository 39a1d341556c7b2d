/*
 * Resolves an AnalyticsService from the Koin scope of the component it was given, each time it is
 * invoked, with the stored qualifier and parameters; nothing is cached here.
 */
package com.evlario.sen.ui.audio

import analytics.AnalyticsService

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AnalyticsLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null,
) : () -> AnalyticsService {

    override fun invoke(): AnalyticsService {
        return callbacks.getKoinScope().get(AnalyticsService::class, qualifier, parameters)
    }
}
