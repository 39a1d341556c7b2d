/*
 * Ignores scope and parameters and returns a new WatchLiveComposeAdapter on every call.
 */
package app.di2

import app.today.compose.WatchLiveComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BlankPlaceholderFactory: (Scope, ParametersHolder) -> WatchLiveComposeAdapter = { _, _ ->
    WatchLiveComposeAdapter()
}
