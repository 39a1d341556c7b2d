package transition

import android.view.View

/**
 * Makes the shared-element names unique per item by appending [suffix] (e.g. the show id), and
 * gives each view the name it is paired with, as shared-element transitions require.
 */
fun List<Pair<View, String>>.withTransitionSuffix(suffix: String): List<Pair<View, String>> =
    map { (view, name) ->
        val unique = "$name$suffix"
        view.transitionName = unique
        view to unique
    }
