/*
 * Resolves an ActiveAudioViewModel through Koin each time the provider is invoked, so callers can
 * hold it as a plain function that returns the view model.
 */
package com.evlario.sen.ui.audio

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.audio3.ActiveAudioViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * a Provider for [ActiveAudioViewModel]
 */
class ActiveAudioViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ActiveAudioViewModel {
    /**
     * The store owner and extras are produced on every call. Without an extras producer, the
     * fragment's default creation extras are used. No explicit key is passed, and the
     * ViewModelStore keeps the created instance, so calls against the same owner return the same
     * view model.
     */
    override fun invoke(): ActiveAudioViewModel =
        resolveViewModel(
            ActiveAudioViewModel::class,
            storeOwnerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
}
