/*
 * Used for the latest-news card's image click: invoking it reports the card to the optional
 * handler's onCardClicked, ignores a null handler, and returns Unit.
 */
package news.compose

import newshome.NewsV2HomeClickHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.Unit as UnitType

class NewsCardTextClickAction(
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        clickHandler?.onCardClicked(card)
        return UnitType
    }
}
