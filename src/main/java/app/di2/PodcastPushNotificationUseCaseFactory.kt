/*
 * Exposes the PodcastTopicSubscriber binding under the podcast show push use case type by looking
 * it up and casting it, so both share that binding's instance, and the cast throws at lookup if
 * the types don't match.
 */
package app.di2

import app.podcast.notification.AbstractPodcastV2ShowPushNotificationUseCase
import app.push.notifications.PodcastTopicSubscriber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PodcastPushNotificationUseCaseFactory : Function2<Scope, ParametersHolder, AbstractPodcastV2ShowPushNotificationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AbstractPodcastV2ShowPushNotificationUseCase {
        return scope.get<PodcastTopicSubscriber>() as AbstractPodcastV2ShowPushNotificationUseCase
    }

}
