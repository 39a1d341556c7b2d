/*
 * Resolves an UnstructuredRepository with any type argument from the Koin scope of the stored
 * callbacks on each invoke, using the stored qualifier and parameters, the same lookup as
 * LandingViewModelProvider.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

class LandingViewModelProviderAlt(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get<UnstructuredRepository<*>>(qualifier, parameters)
}
