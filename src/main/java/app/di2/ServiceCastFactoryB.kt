/*
 * Provides EventLogger by resolving FirebaseAnalyticsProvider from the scope and returning it
 * under the EventLogger type.
 */
package app.di2

import analytics.FirebaseAnalyticsProvider
import app.analytics2.EventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceCastFactoryB : (Scope, ParametersHolder) -> EventLogger {

    override fun invoke(scope: Scope, ctx: ParametersHolder): EventLogger =

        (scope.get<FirebaseAnalyticsProvider>())
}
