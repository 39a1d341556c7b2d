/*
 * Supplies, on each call, the current number of articles in the hero item as a zero-argument Int
 * function.
 */
package news.compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HeroPageCountProvider(
    @JvmField val heroItem: NewsV2HomeComposeAdapter.HomeItem.HeroItem
) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return heroItem.articles.size
    }
}
