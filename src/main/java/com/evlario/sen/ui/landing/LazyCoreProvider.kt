/*
 * Delays getting the CastManager until invoked, then resolves it by class, optional qualifier and
 * optional parameters from the component's Koin scope.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.cast.CastManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CastManager] from the Koin scope of the given component.
 */
internal class LazyCoreProvider(
    private val `$this_sharedViewModel`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CastManager {
    /**
     * No result is cached here, so a caller that needs a stable instance must keep the first one
     * it gets.
     */
    override fun invoke(): CastManager =
        `$this_sharedViewModel`.getKoinScope()
            .get(CastManager::class, qualifier, parameters)
}
