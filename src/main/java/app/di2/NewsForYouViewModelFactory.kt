package app.di2

import com.evlario.sen.ui.newsForYou.TeamsSelectionComposeAdapter
import r00.ParametersHolder
import u00.Scope

/**
 * Needs nothing from the scope; each call returns a new adapter.
 */
val NewsForYouViewModelFactory: (Scope, ParametersHolder) -> TeamsSelectionComposeAdapter = { _, _ ->
    TeamsSelectionComposeAdapter()
}
