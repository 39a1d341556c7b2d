/*
 * Gives a PlayerControl from the Koin container of the supplied component callbacks on every
 * invoke, passing along the stored qualifier and parameter lambda.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.fourier.notification.PlayerControl
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderPlayerControl(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PlayerControl> {
    override fun invoke(): PlayerControl {
        val callbacks = callbacks
        val teamParams = parameters
        // With a null qualifier Koin looks up the default definition for PlayerControl. A missing
        // definition makes this call throw.
        return callbacks.getKoin().get(
            PlayerControl::class,
            qualifier,
            teamParams
        )
    }
}
