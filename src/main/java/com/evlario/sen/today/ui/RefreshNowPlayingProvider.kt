/*
 * Provider that resolves a RefreshNowPlayingUseCase from the given component's Koin scope on each
 * call, passing the stored qualifier and optional parameter factory straight to get. Whether
 * repeated calls return one instance depends on the Koin declaration.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import com.lormeria.bardeen.feature.domain.nowplaying.RefreshNowPlayingUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class RefreshNowPlayingProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> RefreshNowPlayingUseCase {
   override fun invoke(): RefreshNowPlayingUseCase {
      return callbacks.getKoinScope().get(RefreshNowPlayingUseCase::class, qualifier, parameters)
   }
}
