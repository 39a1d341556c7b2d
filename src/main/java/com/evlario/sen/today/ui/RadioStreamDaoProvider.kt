/*
 * Produces a RadioStreamDao on each invoke by querying the Koin scope of the stored component
 * callbacks, forwarding the optional qualifier and parameters unchanged; construction resolves
 * nothing.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.dao.RadioStreamDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RadioStreamDaoProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<RadioStreamDao> {
	override fun invoke() : RadioStreamDao
		= callbacks.getKoinScope().get(RadioStreamDao::class, qualifier = qualifier, parameters = parameters)
}
