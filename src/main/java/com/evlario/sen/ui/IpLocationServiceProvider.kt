/*
 * Resolves an IpLocationService only when invoked, by asking the Koin scope of the given
 * ComponentCallbacks. The optional qualifier and parameter factory are passed to that lookup
 * unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import app.network.IpLocationService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [IpLocationService] from the Koin scope of [callbacks].
 */
class IpLocationServiceProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> IpLocationService) {

    /**
     * Nothing is cached here, so each call repeats the scope lookup and returns whatever that
     * scope's definition yields.
     */
    override fun invoke(): IpLocationService =
        callbacks.getKoinScope().get<IpLocationService>(
            qualifier = qualifier,
            parameters = parameters
        )
}
