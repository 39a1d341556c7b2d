/*
 * Koin definition that builds a WorldCupScoresComposedView with no dependencies. It ignores the
 * scope and the passed parameters.
 */
package app.di2

import app.today.compose.WorldCupScoresComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WorldCupScoresDefinition : (Scope, ParametersHolder) -> WorldCupScoresComposedView {
	
	override fun invoke(scope: Scope, it: ParametersHolder): WorldCupScoresComposedView {
		return WorldCupScoresComposedView()
	}

	
}
