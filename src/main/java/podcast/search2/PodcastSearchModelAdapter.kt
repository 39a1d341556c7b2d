/*
 * Renders a podcast search screen as one lazy column: a search view pinned as a sticky header,
 * then one row per model, then a closing spacer. Each row is delegated to the home adapter with
 * the shared action listener, so results look like home feed items. The header builds a new
 * SearchModelAdapter on each composition and hands it the search listener and a callback that
 * configures the underlying FaradaySearchView.
 */
package podcast.search2

import resources.ColorRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.podcast.ui.HomeActionListener
import com.lormeria.faraday.view.search.FaradaySearchView
import podcast.home.PodcastHomeAdapter

/**
 * The injected home adapter draws every result row.
 */
class PodcastSearchModelAdapter(
    private val newsV2HomeComposeAdapter: PodcastHomeAdapter
): CarouselModelAdapter() {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun compose(
        newsModelList: List<PodcastHomeAdapter.ComposeModel>,
        podcastController: HomeActionListener,
        searchListener: SearchModelAdapter.SearchListener,
        searchViewConfiguration: (FaradaySearchView) -> Unit
    ) {
        // The list is shifted up and its sticky header shifted back down by the same amount
        val HEADER_HEIGHT = 7.dp
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .background(colorResource(id = ColorRes.listBackground))
                .offset(y = -HEADER_HEIGHT)
        ) {
            // The header stays pinned while rows scroll beneath it, and its Box paints the list
            // background behind the search view.
            stickyHeader {
                Box(
                    Modifier
                        .offset(y = HEADER_HEIGHT)
                        .background(colorResource(id = ColorRes.listBackground))) {
                    SearchModelAdapter().composeSearchView(searchListener, searchViewConfiguration)
                }
            }

            // The index is ignored; the home adapter picks how each model is drawn and routes its
            // actions to podcastController.
            itemsIndexed(newsModelList) { _, article ->
                newsV2HomeComposeAdapter
                    .composeModel(article, podcastController)
            }

            // The shared spacer ends the list with bottom padding after the last result.
            item(content = PodcastSearchSingletons.spacerComposable)
        }
    }
}
