/*
 * Callback that passes its news item to the handler's onCardClicked when invoked, and does nothing
 * when the handler is null.
 */
package app.dordatec.compose

import kotlin.jvm.internal.Lambda
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler

class PrimaryClickAction(
    val handler: ListItemClickHandler?,
    val item: NewsItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        handler?.onCardClicked(item)
    }
}
