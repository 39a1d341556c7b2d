/*
 * Builds a ServiceHolder from the Context, AppPreferences and StreamApi resolved from the scope;
 * PrefsCastFactory reuses the ServiceHolder binding as ApplicationContextHolder.
 */
package app.di2

import android.content.Context
import app.base.ServiceHolder
import app.network.StreamApi
import geo.FerdinandPreferences as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrefsFactory : (Scope, ParametersHolder) -> ServiceHolder {

    override fun invoke(scope: Scope, ctx: ParametersHolder): ServiceHolder =

        ServiceHolder(
            scope.get<Context>(),
            scope.get<AppPreferences>(),
            scope.get<StreamApi>(),
        )
}
