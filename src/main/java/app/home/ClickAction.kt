/*
 * Lists the click payloads the home screen emits. There are two singleton actions with no data, a
 * show click carrying its id and shared-element pairs, a pager click carrying the tapped model,
 * and a search click carrying its keyword. Because the class is sealed, a when over ClickAction
 * can be checked for every case.
 */
package app.home

import android.view.View
import app.click.ClickPayload

sealed class ClickAction : ClickPayload() {
    object ClickSeeAllShowsAction : ClickAction()
    object ClickAlternateAction : ClickAction()
    class ClickShowAction(
        val showId: Long,
        val sharedElements: List<Pair<View, String>>,
    ) : ClickAction() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickShowAction) return false

            if (showId != other.showId) return false
            if (sharedElements != other.sharedElements) return false

            return true
        }

        override fun hashCode(): Int {
            var result = showId.hashCode()
            result = 31 * result + sharedElements.hashCode()
            return result
        }

        override fun toString(): String {
            return "ClickShow(showId=$showId, sharedElements=$sharedElements)"
        }

    }

    data class ClickPagerAction(
        val pagerModel: PagerCarouselItem.PagerModel?
    ) : ClickAction()

    data class ClickSearchedShowAction(
        val keyword: String?
    ) : ClickAction()
}
