/*
 * Wraps a Koin lookup of the preferences type as a plain function, so callers can fetch the
 * instance on demand by invoking it.
 */
package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import geo.FerdinandPreferences as AppPreferences

internal class BillingClientResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AppPreferences {
    /**
     * Koin's get resolves from the component's scope; a null qualifier or parameter set means none
     * is applied.
     */
    fun resolve(): AppPreferences = callbacks.get(qualifier, parameters)

    override fun invoke(): AppPreferences = resolve()
}
