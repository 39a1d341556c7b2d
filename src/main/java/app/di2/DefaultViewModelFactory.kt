package app.di2

import r00.ParametersHolder
import u00.Scope
import app.active.WarningBannerViewModel

/**
 * Needs nothing from the scope; each call returns a new view model.
 */
val DefaultViewModelFactory: (Scope, ParametersHolder) -> WarningBannerViewModel = { _, _ ->
    WarningBannerViewModel()
}
