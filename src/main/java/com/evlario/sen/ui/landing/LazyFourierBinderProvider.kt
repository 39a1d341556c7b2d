/*
 * Provides the FourierPlayerServiceBinder lazily from the wrapped component's Koin scope, passing
 * the stored qualifier and parameters through unchanged.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [FourierPlayerServiceBinder] from the Koin scope of the given component.
 */
internal class LazyFourierBinderProvider(
    private val `$this_sharedViewModel`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FourierPlayerServiceBinder {
    /**
     * Every invocation performs a fresh scope lookup; whether the same binder comes back depends
     * on how it is declared in Koin.
     */
    public override operator fun invoke(): FourierPlayerServiceBinder =
        `$this_sharedViewModel`.getKoinScope()
            .get(FourierPlayerServiceBinder::class, qualifier, parameters)
}
