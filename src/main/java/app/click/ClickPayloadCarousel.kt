/*
 * Click payload carrying a TodayItem plus view–name pairs for shared elements; two instances are
 * equal only when both the item and the pair list match.
 */
package app.click

import android.view.View
import com.lormeria.bardeen.feature.today.ui.today.TodayItem

class ClickPayloadCarousel(
    val payload: TodayItem?,
    val sharedElements: List<Pair<View, String>> = emptyList()
) : ClickPayload() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickPayloadCarousel) return false

        if (payload != other.payload) return false
        if (sharedElements != other.sharedElements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = payload?.hashCode() ?: 0
        // A null payload contributes 0, so the result is then just the list hash.
        result = 31 * result + sharedElements.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClickPayloadCarouselModel(payload=$payload, sharedElements=$sharedElements)"
    }
}
