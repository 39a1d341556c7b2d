/*
 * Constructs a GamblingHelpComposedView with no dependencies, a section HomeDataFactory requests
 * from the scope.
 */
package app.di2

import app.today.compose.GamblingHelpComposedView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SimpleDataFactory: (Scope, ParametersHolder) -> GamblingHelpComposedView = { _, _ ->
    GamblingHelpComposedView()
}
