/*
 * Wraps a card click as a function value; a null navigator turns the click into a no-op.
 */
package app.dordatec.compose

import news.LatestNewsListItem.NewsItem
import ralberio.hub.ListItemClickHandler

class NewsItemClickAction(private val navigator: ListItemClickHandler?, private val item: NewsItem) : () -> Unit {
    override fun invoke() = onClick()

    private fun onClick() {
        navigator?.onCardClicked(item)
    }

}
