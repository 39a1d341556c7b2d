/*
 * Resolves a NewsV2HomeClickHandler only when invoked, by asking the Koin scope of the given
 * ComponentCallbacks. The optional qualifier and parameter factory are forwarded to that lookup
 * unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import newshome.NewsV2HomeClickHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NewsV2HomeClickHandler] from the Koin scope of [callbacks].
 */
class NewsClickHandlerProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> NewsV2HomeClickHandler) {

    /**
     * Nothing is cached, so each call repeats the scope lookup and returns whatever that scope's
     * definition yields.
     */
    override fun invoke(): NewsV2HomeClickHandler =
        callbacks.getKoinScope().get<NewsV2HomeClickHandler>(
            qualifier = qualifier,
            parameters = parameters
        )
}
