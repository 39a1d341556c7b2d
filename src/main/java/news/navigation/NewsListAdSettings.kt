/*
 * Ad settings for the news list that tag each created ad model with a section name chosen from the
 * selected bottom bar tab. Callers set the selection through setSelection before ads are created,
 * because createAdView reads it at that moment.
 */
package news.navigation

import app.news.ui.NewsHomeComposeAdapter
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier

class NewsListAdSettings(
    adsUnitId: Int,
    enableAds: Boolean,
    defaultPlaceholderRes: Int?,
    defaultBgColor: Int?
) : NewsHomeComposeAdapter(adsUnitId, enableAds, defaultPlaceholderRes, defaultBgColor) {

    var newsListType: NewsListType? = null
    var bottomBarIdentifier: BottomBarIdentifier? = null

    /**
     * Keeps every base field and replaces only the section name.
     */
    override fun createAdView(): BaseAdView.BaseAdModel {
        val section = resolveAdSection()
        return super.createAdView().copy(sectionName = section)
    }

    /**
     * Null or any unlisted identifier falls back to "news"; for example NewsIdentifier gives
     * "today".
     */
    fun resolveAdSection(): String = when (bottomBarIdentifier) {
        BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> "today"
        BottomBarIdentifier.LabeledIdentifier.BigBashIdentifier -> "big-bash"
        BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier -> "storm-hub"
        BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> "track-hub"
        BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier -> "ralberio-hub"
        else -> "news"
    }

    fun setSelection(
        newsListType: NewsListType?,
        bottomBarIdentifier: BottomBarIdentifier?
    ) {
        this.newsListType = newsListType
        this.bottomBarIdentifier = bottomBarIdentifier
    }
}
