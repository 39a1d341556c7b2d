/*
 * Resolves a CoreService from the component's Koin scope whenever it is invoked; if no matching
 * definition is registered, Koin's get throws instead of returning null.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import services.CoreService

internal class CoreServiceLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null
) : () -> CoreService {

    override fun invoke(): CoreService {
        return callbacks.getKoinScope().get(CoreService::class, qualifier, parameters)
    }
}
