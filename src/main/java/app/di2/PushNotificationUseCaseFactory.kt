/*
 * Looks up the PodcastTopicSubscriber and returns it cast to AbstractPushNotificationUseCase,
 * sharing that binding's instance; a mismatched type throws at resolution.
 */
package app.di2

import app.pushnotification.AbstractPushNotificationUseCase
import app.push.notifications.PodcastTopicSubscriber
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushNotificationUseCaseFactory : Function2<Scope, ParametersHolder, AbstractPushNotificationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AbstractPushNotificationUseCase {
        return scope.get<PodcastTopicSubscriber>() as AbstractPushNotificationUseCase
    }

}
