/*
 * Resolves a NewsV2TodayViewModel through Koin on demand and keeps it in the ViewModelStore of an
 * owner chosen at call time. The fragment supplies the Koin scope, and it supplies the creation
 * extras unless an extras factory is given.
 */
package com.evlario.sen.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import news.today.NewsV2TodayViewModel

class TodayViewModelProvider(
   private val fragment: Fragment,
   private val qualifier: Qualifier? = null,
   private val ownerProvider: () -> ViewModelStoreOwner,
   private val extrasProvider: (() -> CreationExtras)? = null,
   private val parameters: (() -> ParametersHolder)? = null
) : (() -> NewsV2TodayViewModel) {
    /**
     * The opt-in is required because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NewsV2TodayViewModel {
        // The owner is fetched on every call, so the store used follows what ownerProvider returns
        // then.
        val owner = ownerProvider()
        // The fragment's default extras are used only when extrasProvider is null; a given
        // provider is invoked on each call.
        return resolveViewModel(
            vmClass = NewsV2TodayViewModel::class,
            viewModelStore = owner.viewModelStore,
            key = null,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
   
}
