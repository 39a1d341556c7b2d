/*
 * Zero-argument function that looks up an UnstructuredRepository in Koin through the given
 * component callbacks, with the same code as InjectedServiceProvider4.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.persistence.unstructured.UnstructuredRepository
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin provider for [UnstructuredRepository].
 */
internal class InjectedServiceProvider5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Since the type argument is erased, which repository comes back depends only on the
        // qualifier this instance was given.
        return callbacks.getKoin().get<UnstructuredRepository<*>>(qualifier, parameters)
    }
}
