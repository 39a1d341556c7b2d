/*
 * Assembles SignupUseCase from the server signup call, the login persistence use case and the
 * login success tracker, all resolved from the Koin scope in that argument order.
 */
package app.di2

import app.auth.LoginSuccessTracker
import app.auth.SignupUseCase
import app.auth.usecase.PersistLoginUseCase
import app.auth.usecase.SignupWithServerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncManagerFactory : (Scope, ParametersHolder) -> SignupUseCase {

    override fun invoke(scope: Scope, ctx: ParametersHolder): SignupUseCase =

        SignupUseCase(
            scope.get<SignupWithServerUseCase>(),
            scope.get<PersistLoginUseCase>(),
            scope.get<LoginSuccessTracker>(),
        )
}
