/*
 * Zero-argument function that resolves a UserProfileViewModel through Koin each time it is
 * invoked. Each call asks storeProducer for a ViewModelStoreOwner and uses its store. It takes
 * creation extras from extrasProducer, or the fragment's default extras when that producer is
 * null. The qualifier, the fragment's Koin scope and the optional parameter factory are then
 * passed to getViewModel, which returns the model held in that store.
 */
package com.evlario.sen.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.profile.UserProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UserProfileViewModel> {

    override fun invoke(): UserProfileViewModel {
        val store = storeProducer().viewModelStore
        val extras = this.extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return getViewModel<UserProfileViewModel>(
            UserProfileViewModel::class,
            store,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
