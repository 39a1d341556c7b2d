/*
 * Supplies ListItemContract as a new CatchUpAdConfig, built without any dependency from the scope
 * or the parameters.
 */
package app.di2

import app.home.ListItemContract
import app.telvilia.CatchUpAdConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyFactoryJ : (Scope, ParametersHolder) -> ListItemContract {

    override fun invoke(scope: Scope, ctx: ParametersHolder): ListItemContract =

        CatchUpAdConfig()
}
