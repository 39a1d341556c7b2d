/*
 * Provides AnalyticsManager by resolving SubscribedShowsCounter from the scope and returning it as
 * that type, without building anything new.
 */
package app.di2

import analytics.SubscribedShowsCounter
import app.analytics.AnalyticsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceCastFactory : (Scope, ParametersHolder) -> AnalyticsManager {

    override fun invoke(scope: Scope, ctx: ParametersHolder): AnalyticsManager =

        (scope.get<SubscribedShowsCounter>())
}
