/*
 * Looks up c_2 in the given component's Koin scope on every call, using the stored qualifier and
 * parameters; the result is not kept between calls.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import stadium.datastore.c_2

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class AnalyticsTrackerLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null,
) : () -> c_2 {

    override fun invoke(): c_2 {
        return callbacks.getKoinScope().get(c_2::class, qualifier, parameters)
    }
}
