/*
 * Builds a FirebaseAnalyticsProvider from the Context and AppPreferences that the calling Koin
 * scope resolves; the definition parameters are not read.
 */
package app.di2

import android.content.Context
import analytics.FirebaseAnalyticsProvider
import geo.FerdinandPreferences as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppContextServiceFactory : (Scope, ParametersHolder) -> FirebaseAnalyticsProvider {

    override fun invoke(scope: Scope, ctx: ParametersHolder): FirebaseAnalyticsProvider =

        FirebaseAnalyticsProvider(scope.get<Context>(), scope.get<AppPreferences>())
}
