/*
 * Supplies a TurnOnGpsUseCase from the Koin container reached through the given component
 * callbacks. It passes the stored qualifier and parameters, which may be null, unchanged.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import geolocation.TurnOnGpsUseCase
import org.koin.core.qualifier.Qualifier

/**
 * Lazy module delegate providing TurnOnGpsUseCase instance.
 */
internal class LazyPlaybackProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TurnOnGpsUseCase {
    /**
     * Nothing is cached here, so every call repeats the container lookup.
     */
    override fun invoke(): TurnOnGpsUseCase =
        callbacks.getKoin().get(TurnOnGpsUseCase::class, qualifier, parameters)
}
