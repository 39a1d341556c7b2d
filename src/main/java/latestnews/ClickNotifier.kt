/*
 * Wraps a click callback that forwards one news item to an optional handler.
 */
package latestnews

import ralberio.hub.ListItemClickHandler
import model.LatestNews.NewsItem

class ClickNotifier(private val handler: ListItemClickHandler?, private val item: NewsItem) : () -> Unit {
    override fun invoke() {
        handler?.onCardClicked(item)
    }
}
