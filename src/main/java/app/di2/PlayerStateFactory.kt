/*
 * Wraps the scope's GeoPreferences in a new RadioStreamLocationSortUseCase, the type
 * AdsViewModelFactory passes to FerdinandTodayViewModel.
 */
package app.di2

import app.ferdinand.today.RadioStreamLocationSortUseCase
import geo.GeoPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlayerStateFactory: (Scope, ParametersHolder) -> RadioStreamLocationSortUseCase = { scope, _ ->
    RadioStreamLocationSortUseCase(
        scope.get<GeoPreferences>(),
    )
}
