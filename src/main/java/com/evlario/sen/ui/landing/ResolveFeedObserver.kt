/*
 * Wraps a Koin lookup as a zero-argument function. Each invoke asks the component's Koin scope for
 * a FeaturedVideoDao with the optional qualifier and parameters, and Koin throws if no matching
 * definition exists.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import video.dao.FeaturedVideoDao

class ResolveFeedObserver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> FeaturedVideoDao {
    override fun invoke(): FeaturedVideoDao = callbacks.getKoinScope().get(
        clazz = FeaturedVideoDao::class,
        qualifier = qualifier,
        parameters = parametersProvider,
    )
}
