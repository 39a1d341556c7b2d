/*
 * Creates a new BottomBarRepository per call from one dependency resolved by type from the Koin
 * scope; the parameters are ignored.
 */
package app.di2

import app.landing.BottomBarRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StateHolderFactory : Function2<Scope, ParametersHolder, BottomBarRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): BottomBarRepository {
        return BottomBarRepository(
            scope.get()
        )
    }

}
