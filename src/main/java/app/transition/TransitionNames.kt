package app.transition

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Names shared-element views for a screen transition.
 */
object TransitionNames {
    /**
     * Gives each view its name followed by [suffix] (so rows of one list get distinct names) and
     * returns the pairs with those names.
     */
    fun withNames(views: List<Pair<View, String>>, suffix: String): List<Pair<View, String>> =
        views.map { (view, name) ->
            val transitionName = name + suffix
            ViewCompat.setTransitionName(view, transitionName)
            view to transitionName
        }
}
