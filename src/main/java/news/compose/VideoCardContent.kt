/*
 * Draws one news card as a clickable row, split evenly between the article text and its image. The
 * card class is itself the composable lambda, so invoking an instance draws the card. Clicks on
 * the row and on the image each go through a separate action object that passes the same card to
 * the handler. When the card's model is a video, the image gets the video overlay type and the
 * adapter draws extra content inside the image box.
 */
package news.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.ads.MaxwellComposedCardImage as ComposedCardImage

import newshome.NewsV2HomeClickHandler

import theme.ImageOverlayType

/**
 * Implementing the composable function type lets an instance be passed anywhere composable content
 * is expected.
 */
class VideoCardContent(
    private val clickHandler: NewsV2HomeClickHandler?,
    private val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard,
    private val adapter: NewsV2LatestNewsComposeAdapter,
    private val flags: Int,
    private val style: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composeVideoCard()
    }

    @Composable
    fun composeVideoCard() {
        // Outer clickable row: text on one side, image on the other
        val rowModifier = Modifier.clickable(onClick = VideoCardClickAction(clickHandler, card)).fillMaxSize()
        Row(rowModifier, Arrangement.Start, Alignment.Top) {
            val rowScope = this

            // Padded text row taking the remaining width
            val textModifier = with(rowScope) {
                Modifier.align(Alignment.Top).padding(10.dp, 6.dp).fillMaxHeight().weight(1f, true)
            }
            Row(textModifier, Arrangement.Start, Alignment.Top) {
                // The style, arrangement and line count keep the text's defaults.
                adapter.composeText(card.model, card.date, highlighted = false)
            }

            // Image box with an optional video overlay
            val boxModifier = with(rowScope) {
                // Both children use weight 1f with fill true, so each takes half the row width; a
                // 360dp row gives each child 180dp.
                Modifier.fillMaxHeight().weight(1f, true)
            }
            val boxAlignment = Alignment.TopEnd
            Box(boxModifier, contentAlignment = boxAlignment) {
                val boxScope = this
                val imageUrl = card.model.image
                // The image has its own clickable for the same card, so taps on the image are
                // handled here instead of reaching the row's clickable.
                val imageModifier = Modifier.clickable(onClick = VideoCardClickAction(clickHandler, card)).fillMaxSize()
                val padding = 0f
                val startPadding = padding.dp
                val title = card.model.title
                val contentScale = ContentScale.Crop
                ComposedCardImage(
                    imageUrl,
                    imageModifier,
                    startPadding,
                    padding.dp,
                    0f,
                    title,
                    contentScale,
                    if (card.model.isVideo) ImageOverlayType.VIDEO else ImageOverlayType.DEFAULT
                )
                // Drawn after the image, so it sits above it; the box scope is passed so the
                // adapter can align within the box.
                if (card.model.isVideo) {
                    val model = card.model
                    adapter.drawCardForVideo(
                        boxScope,
                        model,
                        false,
                        style
                    )
                }
            }
        }
    }
}

class VideoCardClickAction(
    private val clickHandler: NewsV2HomeClickHandler?,
    private val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard
) : Function0<Unit> {
    override fun invoke() {
        // With a null handler, clicks do nothing.
        clickHandler?.onCardClicked(card)
    }
}
