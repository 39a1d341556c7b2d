/*
 * Builds a new TabDisplayNotificationUseCase on each call and resolves its single dependency from
 * the Koin scope by the constructor's expected type; parameters are unused.
 */
package app.di2

import app.push.notifications.TabDisplayNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextServiceFactory : Function2<Scope, ParametersHolder, TabDisplayNotificationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): TabDisplayNotificationUseCase {
        return TabDisplayNotificationUseCase(
            scope.get()
        )
    }

}
