/*
 * Resolves a_2 from the given component's Koin scope per call; SyncModelLazy asks for the same
 * type, so only the qualifier and parameters can make their results differ.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import app.persistence.unstructured.a_2

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PollModelLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null,
) : () -> a_2 {

    override fun invoke(): a_2 {
        return callbacks.getKoinScope().get(a_2::class, qualifier, parameters)
    }
}
