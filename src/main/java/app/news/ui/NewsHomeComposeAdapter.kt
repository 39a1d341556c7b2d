/*
 * Places ads into a news list: insertAds hands the items to interleaveAds with createAdItem as the
 * ad factory, spaced by adInterval after firstAdOffset.
 */
package app.news.ui

import ads.interleaveAds
import news.compose.NewsV2HomeComposeAdapter
import news.home.AdSlotConfig

open class NewsHomeComposeAdapter(
    adNetworkPublisherId: Int,
    adsEnabled: Boolean,
    adsPlaceHolderImageRes: Int?,
    defaultBgColor: Int?
): AdSlotConfig(adNetworkPublisherId, adsEnabled, adsPlaceHolderImageRes, defaultBgColor) {
    /**
     * Open, so subclasses can change placement; insertAds reads both values on each call.
     */
    open val firstAdOffset = 3
    open val adInterval = 5

    open fun insertAds(items: List<NewsV2HomeComposeAdapter.HomeItem>): List<NewsV2HomeComposeAdapter.HomeItem> {
        return interleaveAds(
            items,
            ::createAdItem,
            interval = adInterval,
            offset = firstAdOffset
        )
    }

}
