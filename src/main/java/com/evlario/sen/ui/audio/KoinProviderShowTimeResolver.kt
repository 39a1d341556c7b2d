/*
 * Resolves a ShowTimeResolver from the Koin container of the given component callbacks each time
 * it is invoked, with the stored qualifier and parameters.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.nowplaying.ShowTimeResolver
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderShowTimeResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ShowTimeResolver> {
    override fun invoke(): ShowTimeResolver {
        val teamParams = parameters
        // A null qualifier means the unqualified ShowTimeResolver definition is used. Koin throws
        // if there is no such definition.
        return callbacks.getKoin().get(
            ShowTimeResolver::class,
            qualifier,
            teamParams
        )
    }
}
