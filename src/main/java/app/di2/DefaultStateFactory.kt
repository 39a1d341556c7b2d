package app.di2

import app.audio.compose.SenSyncComposedView
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new view.
 */
val DefaultStateFactory: (Scope, ParametersHolder) -> SenSyncComposedView = { _, _ ->
    SenSyncComposedView()
}
