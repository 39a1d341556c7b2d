/*
 * Builds a ForgotPasswordWithServerUseCase around the AuthApi from the scope; CacheHolderFactory
 * wraps that type in ForgotPasswordUseCase.
 */
package app.di2

import auth.AuthApi
import app.auth.usecase.ForgotPasswordWithServerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkFactory : (Scope, ParametersHolder) -> ForgotPasswordWithServerUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): ForgotPasswordWithServerUseCase =

        ForgotPasswordWithServerUseCase(scope.get<AuthApi>())
}
