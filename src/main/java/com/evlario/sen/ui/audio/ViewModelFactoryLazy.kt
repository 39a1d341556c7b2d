/*
 * Builds the fragment's ActiveAudioViewModel through Koin. It uses the store of whichever owner
 * the producer returns, so a lambda returning a Fragment fits, since Fragment is a
 * ViewModelStoreOwner. Creation extras come from the optional producer or the fragment's defaults.
 */
package com.evlario.sen.ui.audio

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import app.audio3.ActiveAudioViewModel

internal class ViewModelFactoryLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> ActiveAudioViewModel {

    override fun invoke(): ActiveAudioViewModel {
        // The producer runs on each invocation; reading a fragment's store requires that fragment
        // to be attached.
        val store = ownerProducer().viewModelStore

        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            ActiveAudioViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
