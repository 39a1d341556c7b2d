/*
 * Provider that looks up a UserProfileRepository in the Koin scope of the given component whenever
 * invoked, handing Koin the stored qualifier and the optional parameter factory unchanged.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.user.repository.UserProfileRepository

internal class ServiceProviderFive(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> UserProfileRepository {
   override fun invoke(): UserProfileRepository {
      return callbacks.getKoinScope().get(UserProfileRepository::class, qualifier, parameters)
   }
}
