/*
 * Wraps a Koin lookup as a zero-argument function. Each invoke asks the component's Koin scope for
 * an EpisodeSearchDao with the optional qualifier and parameters, and Koin throws if nothing
 * matches.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.db.EpisodeSearchDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResolveMessagingService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> EpisodeSearchDao {
    override fun invoke(): EpisodeSearchDao = callbacks.getKoinScope().get(
        clazz = EpisodeSearchDao::class,
        qualifier = qualifier,
        parameters = parametersProvider,
    )
}
