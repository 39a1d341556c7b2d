/*
 * Builds a PollDisplayNotificationUseCase from two scope-resolved dependencies and passes
 * LandingActivity's Java class as the third argument, fixing that activity for every instance
 * built here; parameters are ignored.
 */
package app.di2

import app.push.notifications.PollDisplayNotificationUseCase
import com.evlario.sen.ui.landing.LandingActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LandingNavigatorFactory : Function2<Scope, ParametersHolder, PollDisplayNotificationUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): PollDisplayNotificationUseCase {
        return PollDisplayNotificationUseCase(
            scope.get(),
            scope.get(),
            LandingActivity::class.java
        )
    }

}
