/*
 * Produces a new DeeplinkPendingIntentFactory with no dependencies each time it's invoked; the
 * scope and parameters both go unused.
 */
package app.di2

import app.push.notifications.DeeplinkPendingIntentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlaceholderServiceFactory : Function2<Scope, ParametersHolder, DeeplinkPendingIntentFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeeplinkPendingIntentFactory {
        return DeeplinkPendingIntentFactory()
    }

}
