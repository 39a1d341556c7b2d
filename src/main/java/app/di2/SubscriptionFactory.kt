/*
 * Creates a SubscribedShowsCounter with two dependencies, each looked up in the Koin scope by its
 * constructor parameter type.
 */
package app.di2

import analytics.SubscribedShowsCounter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionFactory : Function2<Scope, ParametersHolder, SubscribedShowsCounter> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscribedShowsCounter {
        return SubscribedShowsCounter(scope.get(), scope.get())
    }

}
