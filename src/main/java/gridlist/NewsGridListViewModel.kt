package gridlist

import news.gridlist.NewsGridViewModel
import time.TimeAgoFormatter

/**
 * The news grid list's state: the screen puts the list's news into [newsItems] and the grid
 * builds its cards and ads from them.
 */
open class NewsGridListViewModel(
    timeAgoProvider: TimeAgoFormatter,
    showAds: Boolean,
    adUnitId: Int,
    placeholder: Int,
    adSpacing: Int,
    adStartOffset: Int
) : NewsGridViewModel(timeAgoProvider, showAds, adUnitId, placeholder, adSpacing, adStartOffset) {

    /** The news the grid shows. */
    val newsItems get() = newsListData
}
