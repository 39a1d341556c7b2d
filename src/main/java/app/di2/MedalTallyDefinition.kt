/*
 * Koin definition that builds a MedalTallySectionComposeAdapter with no dependencies. It reads
 * nothing from the scope or the passed parameters.
 */
package app.di2

import app.today.compose.MedalTallySectionComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MedalTallyDefinition : (Scope, ParametersHolder) -> MedalTallySectionComposeAdapter {
	
	override fun invoke(scope: Scope, it: ParametersHolder): MedalTallySectionComposeAdapter {
		return MedalTallySectionComposeAdapter()
	}

	
}
