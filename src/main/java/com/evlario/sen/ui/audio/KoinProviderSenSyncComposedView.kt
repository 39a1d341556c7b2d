/*
 * Returns a SenSyncComposedView from Koin, looked up through the component callbacks on each
 * invoke with the stored qualifier and optional parameter supplier.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.audio.compose.SenSyncComposedView
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinProviderSenSyncComposedView(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SenSyncComposedView> {
    override fun invoke(): SenSyncComposedView {
        val teamParams = parameters
        // Koin calls the parameter lambda, if one is given, only when it builds the instance. A
        // missing definition throws.
        return callbacks.getKoin().get(
            SenSyncComposedView::class,
            qualifier,
            teamParams
        )
    }
}
