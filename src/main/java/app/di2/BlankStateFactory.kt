package app.di2

import app.today.compose.BlankStateComposeView
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new view.
 */
val BlankStateFactory: (Scope, ParametersHolder) -> BlankStateComposeView = { _, _ ->
    BlankStateComposeView()
}
