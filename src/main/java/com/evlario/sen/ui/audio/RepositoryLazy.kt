/*
 * Resolves an AudioRepository from the component's Koin scope on each call, forwarding the stored
 * qualifier and parameters; no instance is held by this object.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import remote.AudioRepository

internal class RepositoryLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null,
) : () -> AudioRepository {

    override fun invoke(): AudioRepository {
        return callbacks.getKoinScope().get(AudioRepository::class, qualifier, parameters)
    }
}
