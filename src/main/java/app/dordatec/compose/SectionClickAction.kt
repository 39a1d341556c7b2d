/*
 * Callback that reports a click on its section to the handler's onSectionClicked, and does nothing
 * when the handler is null.
 */
package app.dordatec.compose

import kotlin.jvm.internal.Lambda
import news.feed.ItemSection
import ralberio.hub.ListItemClickHandler

class SectionClickAction(
    val handler: ListItemClickHandler?,
    val section: ItemSection
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        handler?.onSectionClicked(section)
    }
}
