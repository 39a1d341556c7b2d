/*
 * Returns a new ListenLiveComposeAdapter, imported under the local alias BlankStateComposeView;
 * scope and parameters go unused.
 */
package app.di2

import app.today.compose.ListenLiveComposeAdapter as BlankStateComposeView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BlankStateFactory: (Scope, ParametersHolder) -> BlankStateComposeView = { _, _ ->
    BlankStateComposeView()
}
