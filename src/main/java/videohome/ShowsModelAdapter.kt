/*
 * Renders an ExploreShowsModel as a horizontal row of show cards and sends each card tap to
 * ProfileCallbacks.onResult. compose decides whether anything is drawn, adds the title and a
 * LazyRow, and passes each item to composeCard with a flag marking the first position. composeCard
 * fixes each card's size and spacing and draws the item's image when it has a URL.
 */
package videohome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R
import app.ads.maxwellComposedImage
import app.carousel.CarouselModelAdapter
import fonts.adjustedFontSize as scaledFontSize
import video.ui.ProfileCallbacks

class ShowsModelAdapter() : CarouselModelAdapter() {


    @Composable
    fun compose(model: VideoHomeAdapter.VideoHomeModel.ExploreShowsModel, videoController: ProfileCallbacks) {
        val showsCardList = model.showsCardList

        // An empty list emits nothing at all, not even the title.
        if (showsCardList.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                model.title.let {
                    // A blank title is skipped, but the row of cards is still shown.
                    if (it.isNotBlank()) composeTitle(
                        it,
                        style = MaterialTheme.typography.h6.copy(
                            color = colorResource(R.color.text_primary),
                            fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize)
                        )
                    )
                }
                LazyRow() {
                    itemsIndexed(showsCardList) { index, item ->
                        val isFirst = index == 0
                        // The click lambda ignores the model that composeCard passes back and
                        // reports the captured item, which is the same object.
                        composeCard(item, isFirst) {
                            videoController.onResult(item)
                        }
                    }
                }
            }
        }

    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        model: VideoHomeAdapter.CardModel.ExploreShowsCardModel,
        isFirst: Boolean,
        onClick: ((VideoHomeAdapter.CardModel) -> Unit)?
    ) {
        // Only the first card gets a leading gap, so the row's start is inset once and later cards
        // are spaced by the 11dp trailing padding alone.
        val start = if (isFirst) edgePadding else 0.dp
        val end = 11.dp
        val elevation = 4.dp
        val shape = RoundedCornerShape(4.dp)
        val width = 183.dp
        val height = 100.dp
        // The padding sits inside the fixed 183 by 100dp size, so a card after the first shows a
        // visible area 172dp wide.
        Card(
            onClick = { onClick?.invoke(model) },
            modifier = Modifier
                .width(width)
                .height(height)
                .padding(start = start, end = end),
            shape = shape,
            elevation = elevation
        ) {
            // A null elteTor or a blank URL leaves the card without an image.
            val imageUrl = model.let { it.elteTor?.imageUrl }
            if (!imageUrl.isNullOrBlank()) {
                maxwellComposedImage(
                    imageUrl,
                    contentScale = ContentScale.Crop,
                    placeholder = R.drawable.placeholder_image
                )
            }
        }
    }


}
