/*
 * Zero-argument function that fetches an ImageDataUseCase from the Koin scope of the given
 * component callbacks, using the stored qualifier and optional parameter factory. No instance is
 * kept between calls.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.profile.ImageDataUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderB(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<ImageDataUseCase> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): ImageDataUseCase {
        // The scope is looked up again on each call, so the result follows whatever that scope
        // holds at the moment of invocation.
        return callbacks.getKoinScope().get(ImageDataUseCase::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
