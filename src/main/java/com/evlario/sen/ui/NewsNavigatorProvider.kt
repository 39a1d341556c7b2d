/*
 * Resolves the navigator, imported under the alias NewsNavigator for NewsV2Navigator, from the
 * Koin scope of the given ComponentCallbacks each time it is invoked. The qualifier and parameters
 * are forwarded unchanged.
 */
package com.evlario.sen.ui

import android.content.ComponentCallbacks
import app.news.navigation.NewsV2Navigator as NewsNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [NewsNavigator] from the Koin scope of [callbacks].
 */
class NewsNavigatorProvider(
   private val callbacks: ComponentCallbacks,
   private val qualifier: Qualifier? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> NewsNavigator) {

    /**
     * Each call repeats the scope lookup, because no result is cached in this class.
     */
    override fun invoke(): NewsNavigator =
        callbacks.getKoinScope().get<NewsNavigator>(
            qualifier = qualifier,
            parameters = parameters
        )
}
