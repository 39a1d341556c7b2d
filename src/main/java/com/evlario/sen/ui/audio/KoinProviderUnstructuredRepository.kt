/*
 * Supplies an UnstructuredRepository by asking Koin, through the component callbacks, on every
 * invoke, using the qualifier and parameter lambda given at construction.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.persistence.unstructured.UnstructuredRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderUnstructuredRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UnstructuredRepository> {
    override fun invoke(): UnstructuredRepository {
        val teamParams = parameters
        // How long the returned instance lives is set by its Koin definition, not here. An unknown
        // type makes Koin throw.
        return callbacks.getKoin().get(
            UnstructuredRepository::class,
            qualifier,
            teamParams
        )
    }
}
