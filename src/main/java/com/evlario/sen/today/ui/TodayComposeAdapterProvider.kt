/*
 * Supplies a TodayComposeAdapter on demand: each invoke asks the Koin scope bound to the component
 * callbacks for one, using the captured qualifier and parameters, so construction itself resolves
 * nothing.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.today.compose.TodayComposeAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TodayComposeAdapterProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<TodayComposeAdapter> {
	override fun invoke() : TodayComposeAdapter
		= callbacks.getKoinScope().get(TodayComposeAdapter::class, qualifier = qualifier, parameters = parameters)
}
