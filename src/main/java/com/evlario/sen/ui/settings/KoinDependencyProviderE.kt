/*
 * Zero-argument function that fetches a PodcastTopicSubscriber from the Koin scope of the given
 * component callbacks, passing the stored qualifier and optional parameter factory. The lookup
 * runs again on each call.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.push.notifications.PodcastTopicSubscriber
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinDependencyProviderE(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<PodcastTopicSubscriber> {
    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    override fun invoke(): PodcastTopicSubscriber {
        // Nothing is kept in this object besides the lookup inputs, so one instance of the
        // subscriber across calls depends on its Koin definition.
        return callbacks.getKoinScope().get(PodcastTopicSubscriber::class, qualifier, parameters)
    }

    init {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
}
