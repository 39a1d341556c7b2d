/*
 * Builds a ForgotPasswordUseCase over the ForgotPasswordWithServerUseCase resolved from the scope,
 * the same type LinkFactory builds from AuthApi.
 */
package app.di2

import app.auth.usecase.ForgotPasswordUseCase
import app.auth.usecase.ForgotPasswordWithServerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheHolderFactory : (Scope, ParametersHolder) -> ForgotPasswordUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): ForgotPasswordUseCase =

        ForgotPasswordUseCase(scope.get<ForgotPasswordWithServerUseCase>())
}
