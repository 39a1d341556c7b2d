/*
 * Koin definition that builds a GeoWarningComposeView from the GeoPreferences binding in the
 * scope, and ignores any parameters passed with the request.
 */
package app.di2

import app.today.compose.GeoWarningComposeView
import geo.FerdinandPreferences as GeoPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GeoWarningDefinition : (Scope, ParametersHolder) -> GeoWarningComposeView {
	
	override fun invoke(scope: Scope, it: ParametersHolder): GeoWarningComposeView {
		return GeoWarningComposeView(scope.get<GeoPreferences>(GeoPreferences::class, null, null))
	}

	
}
