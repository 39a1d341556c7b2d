/*
 * Defers lookup of an UnstructuredRepository with any type argument: each invoke resolves it from
 * the callbacks' Koin scope with the stored qualifier and parameters, and returns it as Any.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

class LandingViewModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> Any {
    override fun invoke(): Any = callbacks.getKoinScope().get<UnstructuredRepository<*>>(qualifier, parameters)
}
