/*
 * Zero-argument function that looks up a DeleteAccountUseCase in the Koin scope of the given
 * component callbacks. The qualifier and optional parameter factory saved at construction are
 * forwarded to every lookup.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.auth.usecase.DeleteAccountUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderG(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<DeleteAccountUseCase> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): DeleteAccountUseCase {
        // Koin resolves the use case again on every call, and the scope is fetched from the
        // callbacks at that moment.
        return callbacks.getKoinScope().get(DeleteAccountUseCase::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
