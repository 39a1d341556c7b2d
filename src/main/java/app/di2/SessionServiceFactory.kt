/*
 * Builds a LoginWithServerUseCase around the AuthApi resolved from the calling Koin scope; the
 * definition parameters are ignored.
 */
package app.di2

import auth.AuthApi
import app.auth.usecase.LoginWithServerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionServiceFactory : (Scope, ParametersHolder) -> LoginWithServerUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): LoginWithServerUseCase =

        LoginWithServerUseCase(scope.get<AuthApi>())
}
