/*
 * Builds a PersistLoginUseCase on top of the SessionStore resolved from the Koin scope, ignoring
 * the definition parameters.
 */
package app.di2

import app.auth.usecase.PersistLoginUseCase
import auth.session.SessionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : (Scope, ParametersHolder) -> PersistLoginUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): PersistLoginUseCase =

        PersistLoginUseCase(scope.get<SessionStore>())
}
