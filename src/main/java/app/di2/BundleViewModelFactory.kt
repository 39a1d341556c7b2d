/*
 * Builds BottomBarViewModel from a BottomBarRepository and FerdinandPreferences taken from the
 * scope and passed in that order; the ParametersHolder is unused.
 */
package app.di2

import app.landing.BottomBarRepository
import app.landing.BottomBarViewModel
import geo.FerdinandPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BundleViewModelFactory: (Scope, ParametersHolder) -> BottomBarViewModel = { scope, _ ->
    BottomBarViewModel(
        scope.get<BottomBarRepository>(),
        scope.get<FerdinandPreferences>(),
    )
}
