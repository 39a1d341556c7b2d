/*
 * Defers creation of a PodcastEpisodePositionViewModel until invoked. Each call goes through
 * Koin's resolveViewModel with the activity's ViewModelStore, so an instance already held there is
 * returned instead of a new one. The Koin scope comes from the activity, and the qualifier and
 * parameters are passed through as given.
 */
package com.evlario.sen.ui.landing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.playlist.PodcastEpisodePositionViewModel

class ResolveDbViewModel(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * A supplied extrasProvider is called on each invoke; with a null provider the activity's
     * default creation extras are used.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = PodcastEpisodePositionViewModel::class,
        viewModelStore = activity.viewModelStore,
        extras = extrasProvider?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parametersProvider,
    )
}
