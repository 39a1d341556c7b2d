/*
 * Supplies a SubRegionResolver by looking it up in the Koin container reached through the given
 * component callbacks. It passes the stored qualifier and parameters, which may be null, straight
 * to Koin.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.settings.SubRegionResolver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy module delegate providing SubRegionResolver instance.
 */
internal class LazyConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SubRegionResolver {
    /**
     * Nothing is cached here, so every call repeats the container lookup.
     */
    override fun invoke(): SubRegionResolver =
        callbacks.getKoin().get(SubRegionResolver::class, qualifier, parameters)
}
