/*
 * Holds ad settings and turns them into medium-rectangle ad models for the news home feed.
 * Subclasses can override how ads are built.
 */
package news.home

import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize
import news.compose.NewsV2HomeComposeAdapter.HomeItem

open class AdSlotConfig(
    val adNetworkPublisherId: Int,
    val adsEnabled: Boolean,
    val adsPlaceHolderImageRes: Int?,
    val defaultBgColor: Int?,
) {
    open fun createAdItem(index: Int): HomeItem.AdItem {
        return HomeItem.AdItem(createAdView())
    }

    /**
     * isShow follows adsEnabled, so a model is still built when ads are off. The caller gets it
     * with isShow false rather than no model.
     */
    open fun createAdView(): BaseAdView.BaseAdModel {
        return BaseAdView.BaseAdModel(
            sectionName = "news_core",
            adSize = AdSize.MEDIUM_RECTANGLE,
            isShow = adsEnabled,
            adIdRes = adNetworkPublisherId,
            adPlaceholderRes = adsPlaceHolderImageRes,
            adPlaceholderBackgroundColorRes = defaultBgColor,
        )
    }

    val adsPerPage = 2
}
