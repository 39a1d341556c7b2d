package app.di2

import app.today.compose.BreakingNewsComposedView
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new view.
 */
val SimpleConfigFactory: (Scope, ParametersHolder) -> BreakingNewsComposedView = { _, _ ->
    BreakingNewsComposedView()
}
