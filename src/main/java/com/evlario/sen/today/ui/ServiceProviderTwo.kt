/*
 * Provider that resolves a FixtureDateFormatterUtil from the component's Koin scope every time it
 * is invoked, with the stored qualifier and the optional parameter factory passed straight to get.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.fixture.format.FixtureDateFormatterUtil
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ServiceProviderTwo(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> FixtureDateFormatterUtil {
   override fun invoke(): FixtureDateFormatterUtil {
      return callbacks.getKoinScope().get(FixtureDateFormatterUtil::class, qualifier, parameters)
   }
}
