/*
 * Produces the UserProfileViewModel on first demand through Koin, tied to the given activity's
 * ViewModelStore and Koin scope.
 */
package com.evlario.sen.ui.landing

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.profile.UserProfileViewModel

internal class LazyViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> UserProfileViewModel {
    /**
     * No key is passed. Creation extras come from extrasProducer when one is supplied, otherwise
     * from the activity's defaults. Because the instance lives in the activity's ViewModelStore,
     * it survives for as long as that store does.
     */
    override fun invoke(): UserProfileViewModel =
        resolveViewModel(
            UserProfileViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters,
        )
}
