/*
 * Builds a SignupWithServerUseCase on the scope's AuthApi; SyncManagerFactory resolves this type
 * as SignupUseCase's first argument.
 */
package app.di2

import auth.AuthApi
import app.auth.usecase.SignupWithServerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkGateFactory : (Scope, ParametersHolder) -> SignupWithServerUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): SignupWithServerUseCase =

        SignupWithServerUseCase(scope.get<AuthApi>())
}
