/*
 * Holds a component with an optional Koin qualifier and parameters, and resolves
 * UnstructuredRepository from that component's scope each time the function is invoked.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.persistence.unstructured.UnstructuredRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UnstructuredRepository] from the Koin scope of the given component.
 */
class UnstructuredRepositoryProvider3(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Function0<Any?> {

    /**
     * The instance comes back typed as Any?, so callers must cast it before using repository
     * members.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get<UnstructuredRepository>(UnstructuredRepository::class, qualifier, parameters)

}
