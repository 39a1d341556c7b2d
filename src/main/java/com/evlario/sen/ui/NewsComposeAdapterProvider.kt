/*
 * Resolves a NewsV2HomeComposeAdapter only when invoked, by asking the Koin scope of the given
 * ComponentCallbacks. The optional qualifier and parameter factory are forwarded to that lookup
 * unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import news.compose.NewsV2HomeComposeAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NewsV2HomeComposeAdapter] from the Koin scope of [callbacks].
 */
class NewsComposeAdapterProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> NewsV2HomeComposeAdapter) {

    /**
     * Nothing is cached, so each call repeats the scope lookup and returns whatever that scope's
     * definition yields for the adapter.
     */
    override fun invoke(): NewsV2HomeComposeAdapter =
        callbacks.getKoinScope().get<NewsV2HomeComposeAdapter>(
            qualifier = qualifier,
            parameters = parameters
        )
}
