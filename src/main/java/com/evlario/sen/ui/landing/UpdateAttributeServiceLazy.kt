/*
 * Looks up UpdateAttributeServiceUseCase in the component's Koin container on each call. Because
 * it is a Function0, it can serve as a lazy initializer.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.network.UpdateAttributeServiceUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpdateAttributeServiceLazy(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
        Function0<UpdateAttributeServiceUseCase> {
    override fun invoke(): UpdateAttributeServiceUseCase {
        // The qualifier and parameters pass straight through. Whether each call returns the same
        // instance depends on the Koin definition.
        return callbacks.getKoin().get<UpdateAttributeServiceUseCase>(qualifier, parameters)
    }

}
