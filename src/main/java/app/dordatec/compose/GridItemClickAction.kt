/*
 * Grid-card click callback that passes its item to the handler's onCardClicked, and does nothing
 * when the handler is null.
 */
package app.dordatec.compose

import kotlin.jvm.internal.Lambda
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler

class GridItemClickAction(
    val handler: ListItemClickHandler?,
    val item: NewsItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        handler?.onCardClicked(item)
    }
}
