/*
 * Koin definition function that builds a LoginAnalyticsUseCase around the AnalyticsManager
 * resolved from the calling scope; the definition parameters are ignored.
 */
package app.di2

import app.analytics.AnalyticsManager
import app.auth.LoginAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountStoreFactory : (Scope, ParametersHolder) -> LoginAnalyticsUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): LoginAnalyticsUseCase =

        LoginAnalyticsUseCase(scope.get<AnalyticsManager>())
}
