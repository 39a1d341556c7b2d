/*
 * Looks up a PollDataService in the component's Koin scope every time it is invoked, passing the
 * qualifier and optional parameters to Koin's get.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import services.PollDataService

internal class PollDataLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null
) : () -> PollDataService {

    override fun invoke(): PollDataService {
        return callbacks.getKoinScope().get(PollDataService::class, qualifier, parameters)
    }
}
