/*
 * Returns a CountdownHolder from the Koin container of the given component callbacks on each
 * invoke, using the stored qualifier and optional parameters.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.time3.CountdownHolder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderCountdownHolder(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CountdownHolder> {
    override fun invoke(): CountdownHolder {
        val teamParams = parameters
        // The parameter lambda is handed to Koin as is and is not called here. Koin throws when no
        // definition matches.
        return callbacks.getKoin().get(
            CountdownHolder::class,
            qualifier,
            teamParams
        )
    }
}
