/*
 * Koin definition that builds the adapter imported here as MigrationCardComposeAdapter. It takes
 * nothing from the scope and ignores the passed parameters.
 */
package app.di2

import app.today.compose.SenzMigrationCardComposeAdapter as MigrationCardComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MigrationCardDefinition : (Scope, ParametersHolder) -> MigrationCardComposeAdapter {
	
	override fun invoke(scope: Scope, it: ParametersHolder): MigrationCardComposeAdapter {
		return MigrationCardComposeAdapter()
	}

	
}
