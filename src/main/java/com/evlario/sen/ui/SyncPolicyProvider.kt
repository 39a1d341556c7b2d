/*
 * Resolves a SyncPolicy only when invoked, by asking the Koin scope of the given
 * ComponentCallbacks. The optional qualifier and parameter factory are forwarded to that lookup
 * unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.sync.SyncPolicy

/**
 * Resolves the [SyncPolicy] from the Koin scope of [callbacks].
 */
class SyncPolicyProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> SyncPolicy) {

    /**
     * Nothing is cached, so each call repeats the scope lookup and returns what that scope yields.
     */
    override fun invoke(): SyncPolicy =
        callbacks.getKoinScope().get<SyncPolicy>(
            qualifier = qualifier,
            parameters = parameters
        )
}
