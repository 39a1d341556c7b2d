/*
 * Koin definition that builds a WorldCupCountDownComposeView with no dependencies. It ignores the
 * scope and the passed parameters.
 */
package app.di2

import app.today.compose.WorldCupCountDownComposeView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WorldCupCountDownDefinition : (Scope, ParametersHolder) -> WorldCupCountDownComposeView {
	
	override fun invoke(scope: Scope, it: ParametersHolder): WorldCupCountDownComposeView {
		return WorldCupCountDownComposeView()
	}

	
}
