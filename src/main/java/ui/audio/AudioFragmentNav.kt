package ui.audio

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.telvilia.SearchNavActions
import app.ui.navigate as navigateTo

// The navigation helpers of AudioFragmentExtensions call these forms.

/** The podcast search actions are built by [SearchNavActions]' companion. */
val SearchNavActions.Companion.factory: SearchNavActions.Companion get() = this

fun navigate(fragment: Fragment, directions: NavDirections) = fragment.navigateTo(directions)
