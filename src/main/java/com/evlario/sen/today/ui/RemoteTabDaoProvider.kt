/*
 * Calling this function object fetches a RemoteTabDao from the component's Koin scope, with the
 * qualifier and parameters given to the constructor; either may be null.
 */
package com.evlario.sen.today.ui

import android.content.ComponentCallbacks
import app.dao.RemoteTabDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RemoteTabDaoProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<RemoteTabDao> {
	override fun invoke() : RemoteTabDao
		= callbacks.getKoinScope().get(RemoteTabDao::class, qualifier = qualifier, parameters = parameters)
}
