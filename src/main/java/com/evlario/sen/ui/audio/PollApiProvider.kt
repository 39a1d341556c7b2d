/*
 * Acts as a PollApi factory function: each call gets the Koin instance from the callbacks and
 * resolves PollApi with the stored qualifier and parameters.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.network.PollApi
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PollApiProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<PollApi> {
    override fun invoke(): PollApi {
        val koin = callbacks.getKoin()

        return koin.get(PollApi::class, qualifier, parameters)
    }
}
