/*
 * Ignores scope and parameters and returns a newly constructed SenSyncComposedView each time it is
 * invoked.
 */
package app.di2

import app.audio.compose.SenSyncComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultStateFactory: (Scope, ParametersHolder) -> SenSyncComposedView = { _, _ ->
    SenSyncComposedView()
}
