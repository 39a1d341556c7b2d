/*
 * Returns a new BreakingNewsComposedView, ignoring scope and parameters; HomeDataFactory requests
 * this type.
 */
package app.di2

import app.today.compose.BreakingNewsComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SimpleConfigFactory: (Scope, ParametersHolder) -> BreakingNewsComposedView = { _, _ ->
    BreakingNewsComposedView()
}
