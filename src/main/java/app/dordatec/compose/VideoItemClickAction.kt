/*
 * Wraps an image tap as a function value that reports the item to the navigator, or does nothing
 * when the navigator is null.
 */
package app.dordatec.compose

import news.LatestNewsListItem.NewsItem
import ralberio.hub.ListItemClickHandler

class VideoItemClickAction(private val navigator: ListItemClickHandler?, private val item: NewsItem) : () -> Unit {
    override fun invoke() = onClick()

    private fun onClick() {
        navigator?.onCardClicked(item)
    }

}
