/*
 * Resolves an AudioDataUseCase from the Koin scope of the given component each time it is invoked,
 * passing along the optional qualifier and parameters.
 */
package com.evlario.sen.ui.talk

import android.content.ComponentCallbacks
import app.network.AudioDataUseCase
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Lambda<Any>(0), Function0<Any> {
        /**
         * The declared return type is Any, so callers must cast the result.
         */
        override fun invoke(): Any = callbacks.getKoinScope().get(
            clazz = AudioDataUseCase::class, qualifier = qualifier,
            parameters =  parameters
        )
    }
