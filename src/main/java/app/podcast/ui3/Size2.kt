/*
 * Defines three view sizes as ViewType entries, with codes 0, 1 and 2 each paired with a binding
 * variable.
 */
package app.podcast.ui3

import app.binding.BardeenPodcastV2BindingVariables
import multitype.ViewType

sealed class Size2(width: Int, height: Int) : ViewType(width, height) {

    object Small : Size2(0, BardeenPodcastV2BindingVariables.small)
    object Medium : Size2(1, BardeenPodcastV2BindingVariables.medium)
    object Large : Size2(2, BardeenPodcastV2BindingVariables.large)

    companion object {
        /**
         * Checks code against each size's itemType in order. A code that matches none falls back
         * to Large, so 7 gives Large rather than an error.
         */
        fun fromCode(code: Int): Size2 {
            return when (code) {
                Small.itemType -> Small
                Medium.itemType -> Medium
                Large.itemType -> Large
                else -> Large
            }
        }
    }

}
