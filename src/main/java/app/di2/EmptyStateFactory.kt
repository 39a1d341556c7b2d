/*
 * Returns a new SenOneConfigurationComposedView on each call, reading neither the Koin scope nor
 * the parameters.
 */
package app.di2

import app.audio.compose.SenOneConfigurationComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyStateFactory: (Scope, ParametersHolder) -> SenOneConfigurationComposedView = { _, _ ->
    SenOneConfigurationComposedView()
}
