/*
 * Returns a new TabNotificationIntents built with no arguments on each invocation; the scope and
 * parameters are unused.
 */
package app.di2

import app.push.notifications.TabNotificationIntents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SimpleServiceFactory : Function2<Scope, ParametersHolder, TabNotificationIntents> {
    override fun invoke(scope: Scope, params: ParametersHolder): TabNotificationIntents {
        return TabNotificationIntents()
    }

}
