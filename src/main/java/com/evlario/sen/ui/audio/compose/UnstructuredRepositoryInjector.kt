/*
 * Wraps a Koin lookup as a function that resolves an UnstructuredRepository on each call, from the
 * given component's scope, with the stored qualifier and parameters.
 */
package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

// Resolves the UnstructuredRepository from the Koin scope of the given component
internal class UnstructuredRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {

    private fun inject(): UnstructuredRepository<*> {
        // The star projection hides the type argument, so callers must use the repository untyped
        // or cast it.
        return callbacks.getKoinScope().get(UnstructuredRepository::class, qualifier, parameters)
    }

    /**
     * Narrows the declared Any return type to the repository type.
     */
    override fun invoke(): UnstructuredRepository<*> {
        return inject()
    }
}
