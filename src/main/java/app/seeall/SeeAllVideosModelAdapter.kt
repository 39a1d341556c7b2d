/*
 * Draws a see-all video page as a lazy Compose grid: an optional header view on the first row, one
 * cell per entry of the model's videosList, and a closing spacer; each video cell hands its card
 * to the ResultListener on a tap.
 */
package app.seeall

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdComposedView
import app.ads.maxwellComposedImage as composedImage
import fonts.adjustedFontSize
import video.ui.ResultListener

/**
 * Draws a see-all list of videos as a grid of thumbnails with their titles; ad cards take a whole
 * row.
 */
class SeeAllVideosModelAdapter(private val thumbnailHeight: Float) {

    /**
     * spanCount sets the number of columns, two by default; an entry that is neither a video card
     * nor an ad card still takes a one-column cell, which stays empty.
     */
    @Composable
    fun composeVideoGrid(
        model: VideoSeeAllAdapter.SeeAllModel.VideoModel,
        videoController: ResultListener,
        view: View? = null,
        spanCount: Int = 2,
    ) {
        LazyVerticalGrid(columns = GridCells.Fixed(spanCount)) {
            // The optional header view spans the whole first row.
            view?.let { header ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The factory detaches the header from any earlier parent first, because
                    // Android throws when a view that already has a parent is added to another
                    // one; the same View object is reused rather than inflated anew.
                    AndroidView(factory = {
                        (header.parent as? ViewGroup)?.removeView(header)
                        header
                    })
                }
            }
            items(model.videosList, span = { card ->
                GridItemSpan(if (card is VideoSeeAllAdapter.SeeAllCardModel.AdsCardModel) maxLineSpan else 1)
            }) { card ->
                when (card) {
                    is VideoSeeAllAdapter.SeeAllCardModel.VideosCard -> composeVideoCard(card, videoController)
                    is VideoSeeAllAdapter.SeeAllCardModel.AdsCardModel ->
                        Box(Modifier.padding(vertical = 8.dp)) { AdComposedView(card.adModel) }
                    else -> {}
                }
            }
            // Adds 16 dp of empty space across the full width after the last row.
            item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(16.dp)) }
        }
    }

    @Composable
    fun composeVideoCard(card: VideoSeeAllAdapter.SeeAllCardModel.VideosCard, videoController: ResultListener) {
        Column(
            Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { videoController.onSelected(card) }
        ) {
            // A null showVideo or imageUrl passes a null url to the image loader; the slot still
            // fills the width at thumbnailHeight dp, so 120f gives a 120 dp tall thumbnail.
            composedImage(
                url = card.showVideo?.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(thumbnailHeight.dp)
                    .clip(RoundedCornerShape(4.dp)),
            )
            // The title falls back to empty text when showVideo or its title is null and is cut
            // with an ellipsis after two lines; its size is body2's size run through
            // adjustedFontSize.
            Text(
                text = card.showVideo?.title.orEmpty(),
                modifier = Modifier.padding(top = 6.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body2.copy(
                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize)
                ),
            )
        }
    }
}
