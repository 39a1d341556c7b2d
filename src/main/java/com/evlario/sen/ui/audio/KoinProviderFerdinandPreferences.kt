/*
 * Fetches FerdinandPreferences from Koin through the component callbacks each time it is invoked,
 * using the qualifier and parameter lambda it was built with.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import geo.FerdinandPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderFerdinandPreferences(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FerdinandPreferences> {
    override fun invoke(): FerdinandPreferences {
        val teamParams = parameters
        // Whether this returns a shared or a new instance depends on how the type's Koin
        // definition is declared.
        return callbacks.getKoin().get(
            FerdinandPreferences::class,
            qualifier,
            teamParams
        )
    }
}
