/*
 * Provider that obtains a GetPermissionUseCase from the Koin scope of the given component on each
 * invocation, forwarding the stored qualifier and optional parameter factory unchanged.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import solromex.GetPermissionUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ServiceProviderThree(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> GetPermissionUseCase {
   override fun invoke(): GetPermissionUseCase {
      return callbacks.getKoinScope().get(GetPermissionUseCase::class, qualifier, parameters)
   }
}
