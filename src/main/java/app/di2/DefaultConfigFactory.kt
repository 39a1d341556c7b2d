package app.di2

import app.today.compose.TodayNewsForYouComposeAdapter
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new adapter.
 */
val DefaultConfigFactory: (Scope, ParametersHolder) -> TodayNewsForYouComposeAdapter = { _, _ ->
    TodayNewsForYouComposeAdapter()
}
