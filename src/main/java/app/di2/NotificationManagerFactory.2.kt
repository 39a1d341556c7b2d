/*
 * Assembles a PodcastTopicSubscriber from five dependencies, each resolved from the Koin scope by
 * its constructor parameter type at call time; injection parameters are ignored.
 */
package app.di2

import app.push.notifications.PodcastTopicSubscriber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationManagerFactory : Function2<Scope, ParametersHolder, PodcastTopicSubscriber> {
    override fun invoke(scope: Scope, params: ParametersHolder): PodcastTopicSubscriber {
        return PodcastTopicSubscriber(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
