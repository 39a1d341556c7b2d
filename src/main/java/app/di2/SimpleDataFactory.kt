package app.di2

import app.today.compose.GamblingHelpComposedView
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new view.
 */
val SimpleDataFactory: (Scope, ParametersHolder) -> GamblingHelpComposedView = { _, _ ->
    GamblingHelpComposedView()
}
