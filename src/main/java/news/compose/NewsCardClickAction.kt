/*
 * Wraps a tap on a latest-news card as a zero-argument function that passes the card to the
 * handler, if there is one, and returns Unit.
 */
package news.compose

import newshome.NewsV2HomeClickHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Unit as UnitType

class NewsCardClickAction(
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        clickHandler?.onCardClicked(card)
        return UnitType
    }
}
