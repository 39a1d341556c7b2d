/*
 * Resolves a PlaylistRepository from the Koin scope of the given component on each invocation,
 * forwarding the qualifier and optional parameters; whether the same instance comes back depends
 * on the Koin definition.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import playlist.PlaylistRepository

internal class PlaylistRepositoryLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition? = null,
) : () -> PlaylistRepository {

    override fun invoke(): PlaylistRepository {
        return callbacks.getKoinScope().get(PlaylistRepository::class, qualifier, parameters)
    }
}
