/*
 * Looks up an UnstructuredRepository by its raw class in the component's Koin scope whenever
 * invoked, so the result is typed with a star projection; the qualifier and parameters pass
 * through as stored.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

internal class UnstructuredRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<UnstructuredRepository<*>> {
	override fun invoke() : UnstructuredRepository<*>
		= callbacks.getKoinScope().get(UnstructuredRepository::class, qualifier = qualifier, parameters = parameters)
}
