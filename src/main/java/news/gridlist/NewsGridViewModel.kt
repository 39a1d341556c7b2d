package news.gridlist

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import time.TimeAgoFormatter
import ui.news.gridlist.NewsGridListComposeAdapter.NewsGridItem
import util.collect.insertAdsEveryNEntities
import xyz.bellalor.maxwell.feature.news.unstructured.domain.persistence.NewsListParcel.NewsParcel

/**
 * ViewModel for managing news content list state and related business logic.
 *
 * This ViewModel is responsible for:
 * - Managing news list data state
 * - Creating and transforming list items
 * - Handling ad integration
 *
 * @property faradayDateFormatter Formatter for the date strings of the news items
 * @property adsEnabled Flag indicating whether ads should be displayed in the list
 */
open class NewsGridViewModel(
  private val faradayDateFormatter: TimeAgoFormatter,
  val adsEnabled: Boolean,
  private val firstAdIndex: Int,
  private val adInterval: Int,
  private val adSpacing: Int,
  private val adStartOffset: Int
) : ViewModel() {

    /**
     * Container for latest news list data.
     */
    val newsListData = MutableLiveData<List<NewsParcel>>(emptyList())

    /**
     * Creates an ad list item holding the medium rectangle ad configuration.
     *
     * @return NewsGridItem.AdItem instance configured with the medium rectangle ad config
     */
    open fun createAdListItem(): NewsGridItem.AdItem {
        val mediumModal = createMediumRectangleAdConfig()
        return NewsGridItem.AdItem(mediumModal)
    }

    /**
     * Builds the complete list of news grid items for display.
     *
     * This method orchestrates the creation of the entire list,
     * including headers, news items, and ads at configured positions.
     *
     * @param listNews The raw list of news items to transform
     * @param view  Optional view placed on top of the list
     * @return A Flow emitting the complete list of grid items
     */
    open fun buildListItems(
        listNews: List<NewsParcel>, view: View?
    ): Flow<List<NewsGridItem>> {
        val items = mutableListOf<NewsGridItem>()

        // Add the view item on top
        view?.let {
            items.add(NewsGridItem.ToolbarItem(it))
        }

        // Stays true while the list holds no ad parcels
        var isFirstNewsSent = true
        // Any ad parcel sets this to false; when the feed carries ads itself, interval ads are not
        // inserted, so both placements never appear together.
        val newsItemsWithAds = listNews.mapIndexed { _, news ->

            if (news.isTypeAd()) {
                isFirstNewsSent = false
                // A missing id becomes an empty string. Plain ad parcels use AdSize.BANNER and MREC
                // parcels use AdSize.MEDIUM_RECTANGLE, the same type as the interval ads.
                NewsGridItem.AdItem(BaseAdView.BaseAdModel(news.id ?: "", AdSize.BANNER, adsEnabled, firstAdIndex, adInterval))
            } else if (news.isTypeAdMREC()) {
                isFirstNewsSent = false
                NewsGridItem.AdItem(BaseAdView.BaseAdModel(news.id ?: "", AdSize.MEDIUM_RECTANGLE, adsEnabled, firstAdIndex, adInterval))
            }
            else if (news.isTypeHero()) {
                val timeAgo = faradayDateFormatter.convertStringToTimeAgo(news.datetime)
                NewsGridItem.HeroNewsItem(news, timeAgo)
            }
            else {
                val timeAgo = faradayDateFormatter.convertStringToTimeAgo(news.datetime)
                NewsGridItem.NewsItem(news, timeAgo)
            }
        }
        val itemsWithAdsAtIntervals = if (isFirstNewsSent) {
            // Runs on the news and ad items only, before they join the top view item, so the
            // offset and spacing count news rows, not the top view.
            newsItemsWithAds.insertAdsEveryNEntities({ createAdListItem() }, adStartOffset, adSpacing, 1)
        } else newsItemsWithAds
        items.addAll(itemsWithAdsAtIntervals)
        // The list is built eagerly at call time; the flow emits it once and completes.
        return flowOf(items)
    }

    /**
     * Builds the medium rectangle ad configuration used for the ads inserted at intervals.
     * @return AdBaseModal configured for medium rectangle ads
     */
    open fun createMediumRectangleAdConfig(): BaseAdView.BaseAdModel {
        // Every interval ad carries the fixed id "news" and the same flag and positions passed to
        // the parcel ads.
        return BaseAdView.BaseAdModel("news", AdSize.MEDIUM_RECTANGLE, adsEnabled, firstAdIndex, adInterval)
    }
}
