package news.home

import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize
import news.compose.NewsV2HomeComposeAdapter.HomeItem

open class AdSlotConfig(
    val collapsible: Boolean,
    val refreshSeconds: Int,
    val marginTop: Int,
    val marginBottom: Int,
) {
    /**
     * The index is ignored; every call yields the same default ad model.
     */
    open fun createAdItem(index: Int): HomeItem.AdItem {
        return HomeItem.AdItem(createAdView())
    }

    /**
     * Defaults to the "news_core" section and medium rectangle size; callers override these
     * through copy.
     */
    open fun createAdView(): BaseAdView.BaseAdModel {
        return BaseAdView.BaseAdModel(
            sectionName = "news_core",
            adSize = AdSize.MEDIUM_RECTANGLE,
            collapsible = collapsible,
            refreshTimeInSeconds = refreshSeconds,
            marginTopDp = marginTop,
            marginBottomDp = marginBottom,
        )
    }

    val adsPerPage = 2
}
