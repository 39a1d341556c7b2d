/*
 * Zero-argument function that fetches an EntitlementsServiceUseCase from the Koin container of the
 * given component callbacks, each time it is invoked.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.network.EntitlementsServiceUseCase
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin provider for [EntitlementsServiceUseCase].
 */
internal class InjectedServiceProvider1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // The qualifier and parameter factory pass through unchanged, and either may be null to
        // get the unqualified definition without parameters.
        return callbacks.getKoin().get<EntitlementsServiceUseCase>(qualifier, parameters)
    }
}
