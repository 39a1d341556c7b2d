/*
 * Supplies a ChromecastPlayerServiceBinder on demand by querying the Koin scope of the wrapped
 * component, so the lookup happens only when the function is called.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ChromecastPlayerServiceBinder] from the Koin scope of the given component.
 */
internal class LazyChromecastBinderProvider(
    private val `$this_sharedViewModel`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ChromecastPlayerServiceBinder {
    /**
     * Each call repeats the lookup, and a missing definition fails at that call rather than when
     * this object is built.
     */
    public override operator fun invoke(): ChromecastPlayerServiceBinder =
        `$this_sharedViewModel`.getKoinScope()
            .get(ChromecastPlayerServiceBinder::class, qualifier, parameters)
}
