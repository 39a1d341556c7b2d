/*
 * Gives a deferred lookup of the SensicTracker: each invoke asks the Koin scope of the stored
 * component callbacks for it, passing along the optional qualifier and parameters.
 */
package com.evlario.sen.ui.landing

import app.analytics3.SensicTracker
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LandingServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<SensicTracker>(qualifier, parameters)
    }
}
