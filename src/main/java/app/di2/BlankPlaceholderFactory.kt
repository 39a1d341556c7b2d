package app.di2

import app.today.compose.WatchLiveComposeAdapter
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new adapter.
 */
val BlankPlaceholderFactory: (Scope, ParametersHolder) -> WatchLiveComposeAdapter = { _, _ ->
    WatchLiveComposeAdapter()
}
