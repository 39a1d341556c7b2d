/*
 * Zero-argument function that looks up a ProfileSource in the Koin scope of the given component
 * callbacks, passing the stored qualifier and optional parameter factory. The scope is resolved on
 * every call and nothing is cached here.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.profile.ProfileSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderA(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<ProfileSource> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): ProfileSource {
        // Whether repeated calls share one instance depends on how ProfileSource is declared in
        // that scope, for example as a single or a factory.
        return callbacks.getKoinScope().get(ProfileSource::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
