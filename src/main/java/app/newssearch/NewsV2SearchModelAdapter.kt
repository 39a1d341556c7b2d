/*
 * Lays out the news search screen as a single LazyColumn on the search background colour. A sticky
 * search header stays on top, followed by one row per home item and a trailing item. Item
 * rendering is delegated to the injected NewsV2HomeComposeAdapter, with the click handler passed
 * as navigator. The listener and view configuration are forwarded to the header's search view.
 */
package app.newssearch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import com.lormeria.faraday.view.search.FaradaySearchView
import news.R
import news.compose.NewsV2HomeComposeAdapter
import newshome.NewsV2HomeClickHandler

class NewsV2SearchModelAdapter(private val newsV2HomeComposeAdapter: NewsV2HomeComposeAdapter) :
    CarouselModelAdapter() {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun compose(newsModelList: List<NewsV2HomeComposeAdapter.HomeItem>,
                newsV2HomeController: NewsV2HomeClickHandler,
                searchListener: NewsV2SearchAdapter.SearchListener,
                searchViewConfiguration: (FaradaySearchView) -> Unit) {
        // A negative y offset moves the whole column up by 7dp.
        val searchBarOffset = -7.dp

        LazyColumn(
            modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.news_search_background))
                    // The list is shifted up; the sticky header shifts back down by the same amount
                    .offset(y = searchBarOffset),
            reverseLayout = false,
        ) {
            stickyHeader {
                // The header negates the offset to +7dp, so the list's -7dp and the header's +7dp
                // cancel and the search bar sits at the column's top edge.
                val searchBarOffset = searchBarOffset * -1
                Box(modifier = Modifier.offset(y=searchBarOffset).background(color = colorResource(R.color.news_search_background))) {
                    // A new NewsV2SearchAdapter is created each time the header composes; the
                    // adapter holds no fields, so no state is lost.
                    NewsV2SearchAdapter().composeSearchView(searchListener, searchViewConfiguration)
                }
            }
            // The index is the item's position in newsModelList, starting at 0.
            itemsIndexed(newsModelList) { index, item ->
                newsV2HomeComposeAdapter.composeItem(
                    item,
                    navigator = newsV2HomeController,
                    index = index
                )
            }
            // This item always follows the last news item, including when newsModelList is empty.
            item { NewsSearchModelAdapterComposables.itemLambda() }

        }


    }


}
