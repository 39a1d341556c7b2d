/*
 * Constructs a new TeamsSelectionComposeAdapter with no arguments, ignoring both the scope and the
 * parameters.
 */
package app.di2

import com.evlario.sen.ui.newsForYou.TeamsSelectionComposeAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NewsForYouViewModelFactory: (Scope, ParametersHolder) -> TeamsSelectionComposeAdapter = { _, _ ->
    TeamsSelectionComposeAdapter()
}
