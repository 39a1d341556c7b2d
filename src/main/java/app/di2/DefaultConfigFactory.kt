/*
 * Ignores both inputs and constructs a new TodayNewsForYouComposeAdapter, a type HomeDataFactory
 * also requests from the scope.
 */
package app.di2

import app.today.compose.TodayNewsForYouComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultConfigFactory: (Scope, ParametersHolder) -> TodayNewsForYouComposeAdapter = { _, _ ->
    TodayNewsForYouComposeAdapter()
}
