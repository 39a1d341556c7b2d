/*
 * Zero-argument function that resolves a PlayerListenerRegistry from the Koin scope of the given
 * component callbacks on each invocation. The qualifier and optional parameter factory are stored
 * at construction and forwarded unchanged to the lookup.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.fourier.notification.PlayerListenerRegistry
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderC(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<PlayerListenerRegistry> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): PlayerListenerRegistry {
        // Nothing is cached here, so sharing of the registry between calls rests on the Koin
        // definition.
        return callbacks.getKoinScope().get(PlayerListenerRegistry::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
