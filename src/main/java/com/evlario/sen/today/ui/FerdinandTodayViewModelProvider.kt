/*
 * Defers fetching a FerdinandTodayViewModel until invoked, then asks the Koin scope tied to the
 * component for it with the stored qualifier and parameters; each invoke repeats the lookup.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.ferdinand.today.FerdinandTodayViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FerdinandTodayViewModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<FerdinandTodayViewModel> {
	override fun invoke() : FerdinandTodayViewModel
		= callbacks.getKoinScope().get(FerdinandTodayViewModel::class, qualifier = qualifier, parameters = parameters)
}
