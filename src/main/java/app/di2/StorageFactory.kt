/*
 * Builds a RegisterConfig from the Context, AppPreferences and RadioStreamDao resolved from the
 * scope, passed in that positional order to its constructor.
 */
package app.di2

import android.content.Context
import app.dao.RadioStreamDao
import login.RegisterConfig
import geo.FerdinandPreferences as AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageFactory : (Scope, ParametersHolder) -> RegisterConfig {

    override fun invoke(scope: Scope, ctx: ParametersHolder): RegisterConfig =

        RegisterConfig(
            scope.get<Context>(),
            scope.get<AppPreferences>(),
            scope.get<RadioStreamDao>(),
        )
}
