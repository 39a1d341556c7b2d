/*
 * Hero-card click callback that passes its item to onCardClicked when invoked, and does nothing
 * when the handler is null.
 */
package app.dordatec.compose

import kotlin.jvm.internal.Lambda
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler

class HeroClickAction(
    val handler: ListItemClickHandler?,
    val item: NewsItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        handler?.onCardClicked(item)
    }
}
