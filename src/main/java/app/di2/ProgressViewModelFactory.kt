package app.di2

import app.beans.getAdIdRes
import app.beans.getAdsPlaceholderRes
import app.beans.isAdsEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import progress.ProgressViewModel

object ProgressViewModelFactory : Function2<Scope, ParametersHolder, ProgressViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProgressViewModel {
        // The two trailing positional arguments are both 6 and follow the named ones, so they fill
        // the next two constructor parameters in order.
        return ProgressViewModel(
            timeAgoProvider = scope.get(),
            showAds = isAdsEnabled(scope),
            adUnitId = getAdIdRes(scope),
            placeholder = getAdsPlaceholderRes(scope),
            6,
            6
        )
    }

}
