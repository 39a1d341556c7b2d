/*
 * Resolves a SenOneConfigurationComposedView from the Koin scope of the given ComponentCallbacks
 * as a zero-argument function, so the lookup happens only when invoke is called.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.audio.compose.SenOneConfigurationComposedView
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyProviderThree(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<SenOneConfigurationComposedView>(0), Function0<SenOneConfigurationComposedView> {
    override fun invoke(): SenOneConfigurationComposedView {
        // A null qualifier or parameters function is passed straight on to Koin.
        return callbacks.getKoinScope().get(SenOneConfigurationComposedView::class, qualifier, parameters)
    }
}
