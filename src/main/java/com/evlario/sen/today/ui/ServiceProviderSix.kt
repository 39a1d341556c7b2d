/*
 * Provider that resolves an UnstructuredRepository by raw class from the component's Koin scope on
 * every call, forwarding the qualifier and optional parameters; callers receive a star-projected
 * type.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

internal class ServiceProviderSix(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier?,
   private val parameters: (() -> ParametersHolder)?
) : () -> UnstructuredRepository<*> {
   override fun invoke(): UnstructuredRepository<*> {
      return callbacks.getKoinScope().get(UnstructuredRepository::class, qualifier, parameters)
   }
}
