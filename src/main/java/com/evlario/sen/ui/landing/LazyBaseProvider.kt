/*
 * Supplies a GeolocationConstants by looking it up in the Koin container reached through the given
 * component callbacks. It passes the stored qualifier and parameters, which may be null, straight
 * to Koin.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import geolocation.GeolocationConstants
import org.koin.core.qualifier.Qualifier

/**
 * Lazy module delegate providing GeolocationConstants instance.
 */
internal class LazyBaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GeolocationConstants {
    /**
     * Nothing is cached here, so every call repeats the container lookup.
     */
    override fun invoke(): GeolocationConstants =
        callbacks.getKoin().get(GeolocationConstants::class, qualifier, parameters)
}
