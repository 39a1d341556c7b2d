/*
 * Resolves a TalkViewModel from the Koin container reached through the given ComponentCallbacks on
 * every invocation, passing the optional qualifier and parameter factory along.
 */
package com.evlario.sen.ui.talk

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.talk.TalkViewModel

internal class DependencyLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TalkViewModel {
    override fun invoke(): TalkViewModel =
        callbacks.getKoin().get(TalkViewModel::class, qualifier, parameters)
}
