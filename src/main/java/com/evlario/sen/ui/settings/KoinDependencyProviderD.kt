/*
 * Zero-argument function that gets the preferences object, imported under the alias
 * UserPreferences, from the Koin scope of the given component callbacks. The stored qualifier and
 * optional parameter factory go to every lookup.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import geo.FerdinandPreferences as UserPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderD(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<UserPreferences> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): UserPreferences {
        // The aliased class is the key Koin resolves, so the definition must be registered for
        // that type.
        return callbacks.getKoinScope().get(UserPreferences::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
