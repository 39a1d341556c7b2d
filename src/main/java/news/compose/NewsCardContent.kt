package news.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import newshome.NewsV2HomeClickHandler
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import theme.ImageOverlayType

/**
 * One row in the latest-news list, with the image box and the text row each taking an equal
 * weighted share of the width.
 */
class NewsCardContent(
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val changedBits: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val modifier = Modifier
        // The whole row is clickable and fills the available height.
        val rowModifier = modifier.clickable(onClick = { NewsCardClickAction(clickHandler, card).invoke() }).fillMaxSize()

        // Outer row: image on one side, text on the other
        val arrangement = Arrangement
        val horizontalArrangement = arrangement.Start
        val alignment = Alignment
        Row(rowModifier, horizontalArrangement, alignment.Top) {
            val rowScope: RowScope = this

            // A weight of 1 with fill set to true means the image box takes half the width when
            // paired with the text row's equal weight.
            val imageBoxModifier = with(rowScope) { modifier.fillMaxHeight().weight(1.0f, true) }
            val imageAlignment = alignment.TopEnd
            Box(imageBoxModifier, contentAlignment = imageAlignment) {
                val imageUrl = card.model.image
                // The image has its own click target; a tap on it reports the same card, so the
                // behaviour matches the row.
                val imageModifier = modifier.clickable(onClick = { NewsCardTextClickAction(clickHandler, card).invoke() }).fillMaxSize()
                val noPadding = 0f
                val startPadding = noPadding.dp
                val imageDescription = card.model.imageDescription
                val contentScale = ContentScale.Crop
                // The image gets its description as content description and the explicit content
                // scale, and the overlay is chosen by isVideo.
                ComposedCardImage(
                    imageUrl,
                    imageModifier,
                    startPadding,
                    noPadding.dp,
                    0f,
                    imageDescription,
                    contentScale,
                    if (card.model.isVideo) ImageOverlayType.VIDEO else ImageOverlayType.DEFAULT
                )
            }

            // The text row is aligned to the top of the parent row, has 10 dp horizontal padding
            // and fills the height, with the same weight as the image.
            val textRowModifier = with(rowScope) {
                modifier.align(alignment.Top).padding(horizontal = 10.dp).fillMaxHeight().weight(1.0f, true)
            }
            Row(textRowModifier, arrangement.Start, alignment.Top) {
                // The style, arrangement and line count keep the text's defaults; the trailing
                // flag differs from the hero's true.
                adapter.composeText(card.model, card.date, highlighted = false)
            }
        }
    }
}
