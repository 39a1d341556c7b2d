package app.di2

import app.audio.compose.SenOneConfigurationComposedView
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new view.
 */
val EmptyStateFactory: (Scope, ParametersHolder) -> SenOneConfigurationComposedView = { _, _ ->
    SenOneConfigurationComposedView()
}
