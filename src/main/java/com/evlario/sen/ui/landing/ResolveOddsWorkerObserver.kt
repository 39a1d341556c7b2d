/*
 * Wraps a Koin lookup as a zero-argument function. Each invoke asks the component's Koin scope for
 * a FixtureOddsWorkerObserver, passing the optional qualifier and parameter supplier through
 * unchanged. Koin throws if no matching definition exists.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import com.lormeria.bardeen.feature.fixture.domain.data.FixtureOddsWorkerObserver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResolveOddsWorkerObserver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> FixtureOddsWorkerObserver {
    override fun invoke(): FixtureOddsWorkerObserver = callbacks.getKoinScope().get(
        clazz = FixtureOddsWorkerObserver::class,
        qualifier = qualifier,
        parameters = parametersProvider,
    )
}
