/*
 * Callback that reports a click on its section header to the handler, and does nothing when the
 * handler is null.
 */
package app.dordatec.compose

import kotlin.jvm.internal.Lambda
import news.feed.SectionHeader
import ralberio.hub.ListItemClickHandler

class ClickAction(
    val handler: ListItemClickHandler?,
    val header: SectionHeader
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        handler?.onSectionHeaderClicked(header)
    }
}
