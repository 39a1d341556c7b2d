/*
 * Wraps a Koin lookup of IpLocationService as a no-argument function; calling it resolves through
 * the component's scope using the qualifier and parameters captured when the provider was built.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.network.IpLocationService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class IpLocationServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<IpLocationService> {
	override fun invoke() : IpLocationService
		= callbacks.getKoinScope().get(IpLocationService::class, qualifier = qualifier, parameters = parameters)
}
