/*
 * Creates a WarningBannerViewModel with no dependencies; neither the scope nor the parameters are
 * read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.active.WarningBannerViewModel

val DefaultViewModelFactory: (Scope, ParametersHolder) -> WarningBannerViewModel = { _, _ ->
    WarningBannerViewModel()
}
