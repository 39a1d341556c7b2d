/*
 * Zero-argument function that resolves a PodcastDao from the Koin scope of the given component
 * callbacks on each call, forwarding the stored qualifier and optional parameter factory.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.db.PodcastDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderF(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<PodcastDao> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): PodcastDao {
        // No result is cached, so each invocation repeats the scope lookup and Koin decides
        // whether a shared DAO comes back.
        return callbacks.getKoinScope().get(PodcastDao::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
