/*
 * Supplies an IpLocationService from the Koin container reached through the given component
 * callbacks. It passes the stored qualifier and parameters, which may be null, unchanged.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import app.network.IpLocationService
import org.koin.core.qualifier.Qualifier

/**
 * Lazy module delegate providing IpLocationService instance.
 */
internal class LazyUserProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> IpLocationService {
    /**
     * Nothing is cached here, so every call repeats the container lookup.
     */
    override fun invoke(): IpLocationService =
        callbacks.getKoin().get(IpLocationService::class, qualifier, parameters)
}
