/*
 * Returns a WorkSupervisor from the Koin scope of the held component callbacks each time it is
 * invoked, forwarding the optional qualifier and parameters set at construction.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.work.WorkSupervisor

internal class WorkSupervisorProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<WorkSupervisor> {
	override fun invoke() : WorkSupervisor
		= callbacks.getKoinScope().get(WorkSupervisor::class, qualifier = qualifier, parameters = parameters)
}
