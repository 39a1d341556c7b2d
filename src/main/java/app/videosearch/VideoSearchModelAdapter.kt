/*
 * Lays out a full-height video search screen: a spacer of configurable height, the search view
 * from SearchModelAdapter, then a lazy list of video models drawn by VideoHomeAdapter and closed
 * by a bottom inset item. Every container paints the same screen background colour, so no gaps
 * show through.
 */
package app.videosearch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.lormeria.faraday.view.search.FaradaySearchView
import resources.R
import videohome.VideoHomeAdapter
import video.ui.ProfileCallbacks

/**
 * spacing is read as dp, and the default 0f gives a zero-height spacer above the search field.
 */
class VideoSearchModelAdapter(
    private val videoHomeAdapter: VideoHomeAdapter,
    val spacing: Float = 0f
) {

    @Composable
    fun compose(
        videoModelList: List<VideoHomeAdapter.VideoHomeModel>,
        videoController: ProfileCallbacks,
        searchListener: SearchModelAdapter.SearchListener,
        searchViewConfiguration: (FaradaySearchView) -> Unit,
    ) {
        val backgroundColor = R.color.screenBackground
        Column(Modifier.fillMaxWidth().fillMaxHeight().background(colorResource(backgroundColor))) {
            Column(Modifier.background(colorResource(backgroundColor))) {
                Spacer(Modifier.height(spacing.dp).fillMaxWidth().background(colorResource(backgroundColor)))
                // A fresh SearchModelAdapter is built on each recomposition, which costs little
                // because that class holds no fields.
                SearchModelAdapter().composeSearchView(searchListener, searchViewConfiguration)
            }
            LazyColumn(modifier = Modifier.fillMaxHeight().background(colorResource(backgroundColor))) {
                // Items have no explicit key, so list positions identify rows.
                items(
                    videoModelList,
                ) { model ->
                    videoHomeAdapter.composeModel(
                        model,
                        videoController,
                        false
                    )
                }
                // The empty trailing Box gets its height from bottom padding alone. For example,
                // with a 56dp inset and an 8dp spacing it is 24 + 56 + 8 = 88dp tall, which lets
                // the last video scroll clear of the bottom inset.
                item { Box(modifier = Modifier.padding(bottom = 24.dp + dimensionResource(R.dimen.contentBottomInset) + dimensionResource(R.dimen.contentBottomSpacing))) }
            }
        }
    }
}
