/*
 * Resolves a FerdinandPreferences from the Koin scope of the given component, passing on the
 * stored qualifier and parameters; the lookup runs on each invoke, not at construction.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import geo.FerdinandPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FerdinandPreferencesProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<FerdinandPreferences> {
	override fun invoke() : FerdinandPreferences
		= callbacks.getKoinScope().get(
		FerdinandPreferences::class,
		qualifier = qualifier,
		parameters = parameters)
}
