/*
 * Koin definition that builds the view imported as UserGreetingsTodayView with no dependencies. It
 * ignores the scope and the passed parameters.
 */
package app.di2

import app.today.compose.UserGreetingsTodayComposedView as UserGreetingsTodayView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserGreetingsDefinition : (Scope, ParametersHolder) -> UserGreetingsTodayView {
	
	override fun invoke(scope: Scope, it: ParametersHolder): UserGreetingsTodayView {
		return UserGreetingsTodayView()
	}

	
}
