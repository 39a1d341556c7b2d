/*
 * Builds a LoginSuccessTracker around the AnalyticsManager resolved from the scope;
 * SyncManagerFactory passes this tracker type into SignupUseCase.
 */
package app.di2

import app.analytics.AnalyticsManager
import app.auth.LoginSuccessTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileStoreFactory : (Scope, ParametersHolder) -> LoginSuccessTracker {

    override fun invoke(scope: Scope, ctx: ParametersHolder): LoginSuccessTracker =

        LoginSuccessTracker(scope.get<AnalyticsManager>())
}
