/*
 * Wraps a Koin lookup as a zero-argument function. Each invoke asks the Koin scope of the given
 * component for an UnstructuredRepository, passing the optional qualifier and parameter supplier
 * through unchanged. Koin throws if no matching definition exists.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

class ResolveBannerStore(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> UnstructuredRepository<*> {
    /**
     * The scope is looked up again on every call, so whether callers share one instance depends on
     * how the type is declared in Koin.
     */
    override fun invoke(): UnstructuredRepository<*> = callbacks.getKoinScope().get(
        clazz = UnstructuredRepository::class,
        qualifier = qualifier,
        parameters = parametersProvider,
    )
}
