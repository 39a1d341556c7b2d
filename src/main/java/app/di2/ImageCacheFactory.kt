/*
 * Builds a SubRegionResolver from the Android Context and the CountryDao that the calling Koin
 * scope resolves; the parameters are not read.
 */
package app.di2

import android.content.Context
import app.dao.CountryDao
import app.settings.SubRegionResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageCacheFactory : (Scope, ParametersHolder) -> SubRegionResolver {

    override fun invoke(scope: Scope, ctx: ParametersHolder): SubRegionResolver =

        SubRegionResolver(
            scope.get<Context>(),
            scope.get<CountryDao>(),
        )
}
