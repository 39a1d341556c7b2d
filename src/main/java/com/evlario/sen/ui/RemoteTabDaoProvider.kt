/*
 * Resolves a RemoteTabDao only when invoked, by asking the Koin scope of the given
 * ComponentCallbacks. The optional qualifier and parameter factory are forwarded to that lookup
 * unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import app.dao.RemoteTabDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [RemoteTabDao] from the Koin scope of [callbacks].
 */
class RemoteTabDaoProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> RemoteTabDao) {

    /**
     * Nothing is cached, so each call repeats the scope lookup and returns what that scope yields.
     */
    override fun invoke(): RemoteTabDao =
        callbacks.getKoinScope().get<RemoteTabDao>(
            qualifier = qualifier,
            parameters = parameters
        )
}
