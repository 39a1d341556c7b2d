/*
 * Defers creation of a FerdinandMiniPlayerViewModel until invoked. Each call goes through Koin's
 * resolveViewModel with the activity's ViewModelStore, so an instance already stored there is
 * reused instead of rebuilt. The Koin scope is the activity's, and the qualifier and parameters
 * pass through unchanged.
 */
package com.evlario.sen.ui.landing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResolveMiniPlayerViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Extras come from extrasProvider when one was given; a null provider falls back to the
     * activity's default creation extras.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = FerdinandMiniPlayerViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parametersProvider,
    )
}
