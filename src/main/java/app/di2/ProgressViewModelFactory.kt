/*
 * Builds a ProgressViewModel from a scope-resolved time provider, ad settings read through Scope
 * extension properties, and two trailing positional arguments that are both fixed at 6.
 */
package app.di2

import app.beans.adIdRes
import app.beans.adsPlaceholderRes
import app.beans.adsEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progress.ProgressViewModel

object ProgressViewModelFactory : Function2<Scope, ParametersHolder, ProgressViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProgressViewModel {
        return ProgressViewModel(
            timeAgoProvider = scope.get(),
            showAds = scope.adsEnabled,
            adUnitId = scope.adIdRes,
            placeholder = scope.adsPlaceholderRes,
            6,
            6
        )
    }

}
