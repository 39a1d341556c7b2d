/*
 * Provider that fetches an UpdateAttributeServiceUseCase from the component's Koin scope on each
 * invocation, with the stored qualifier and optional parameter factory passed through to get
 * unchanged.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.network.UpdateAttributeServiceUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ServiceProviderFour(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> UpdateAttributeServiceUseCase {
   override fun invoke(): UpdateAttributeServiceUseCase {
      return callbacks.getKoinScope().get(UpdateAttributeServiceUseCase::class, qualifier, parameters)
   }
}
