package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.settings.SubRegionResolver
import b00.a
import s00.a_2

/**
 * Lazy module delegate providing SubRegionResolver instance.
 */
internal class LazyConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> SubRegionResolver {
    /**
     * Looks up the instance on each invoke, with the given qualifier and parameters.
     */
    override fun invoke(): SubRegionResolver =
        callbacks.a().g(SubRegionResolver::class, qualifier, parameters)
}
