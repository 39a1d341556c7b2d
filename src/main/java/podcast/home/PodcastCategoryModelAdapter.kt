/*
 * Renders one podcast-category carousel section with Jetpack Compose: a padded title above a
 * horizontally scrolling row of clickable cards. compose reads the section model and draws the
 * title with composeTitle and edgePadding. It then passes each card to composeCard, along with
 * whether it is first, a click lambda that forwards to the HomeActionListener, and the section's
 * image-background flag. composeCard sizes each card from the current screen width and stacks a
 * tinted fill, an optional remote image and a centred category title. Nothing is stored between
 * calls; every value comes from the models or composition locals.
 */
package podcast.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.podcast.ui.HomeActionListener
import app.ads.maxwellComposedImage as CardImage
import fonts.adjustedFontSize as scaledFontSize
import app.ui.theme.ColorIds

    class PodcastCategoryModelAdapter: CarouselModelAdapter() {

        @Composable
        fun compose(
            model: PodcastHomeAdapter.ComposeModel.PodcastCategoryComposeModel,
            podcastController: HomeActionListener
        ) {
            // The whole section, title included, depends on this list, so an empty list makes
            // compose emit nothing at all.
            val cardList = model.podcastsCardList

            if (cardList.isNotEmpty()) {
                Column {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = edgePadding,
                        )
                    ) {
                        composeTitle(
                            text = model.title,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = colorResource(
                                    ColorIds.foreground
                                ),
                                fontSize = scaledFontSize(MaterialTheme.typography.subtitle1.fontSize)
                            )
                        )
                    }

                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // With a null key, items are identified by position, so a reordered list
                        // reuses each slot's state by index rather than by card.
                        itemsIndexed(
                            items = cardList,
                            key = null
                        ) { cardIndex: Int, cardModel: PodcastHomeAdapter.CardModel.PodcastCategoryCardModel ->
                            val isFirstElement = cardIndex == 0
                            // The lambda ignores the argument composeCard passes in and always
                            // forwards the captured cardModel, so the listener gets the same
                            // object either way.
                            composeCard(
                                cardModel,
                                isFirstElement,
                                { podcastController.onSelect(cardModel) },
                                model.isImageBackground,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Card with an onClick parameter is an experimental Material API, hence the opt-in.
         */
        @OptIn(ExperimentalMaterialApi::class)
        @Composable

        fun composeCard(
            model: PodcastHomeAdapter.CardModel.PodcastCategoryCardModel,
            isFirstElement: Boolean,
            onClick: ((PodcastHomeAdapter.CardModel) -> Unit)?,
            isImageBackground: Boolean,
        ) {
            // Width scales with the screen as 300/720 of its dp width; for example, a 360dp-wide
            // screen gives 360 × 300 / 720 = 150dp.
            val dpSize300 = (LocalConfiguration.current.screenWidthDp * (300f/720f)).dp
            val cardWidth = dpSize300
            // Height is 40% of the width, so the 150dp example yields a 60dp card and keeps the
            // same aspect ratio on every screen.
            val cardHeight = cardWidth * 0.4f
            val cardElevation = 4.dp

            // Every card has 16dp end padding, and only the first also has 16dp start padding, so
            // the row begins with a 16dp inset and cards sit 16dp apart without doubled gaps.
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = if (isFirstElement) 16.dp else 0.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                onClick = {
                    onClick?.invoke(model)
                },
                shape = RoundedCornerShape(10.dp),
                elevation = cardElevation,
            ) {
                // Card content

                Box(
                    modifier = Modifier
                        .background(
                            color = colorResource(ColorIds.cardBackground),
                        )
                        .width(cardWidth)
                        .height(cardHeight),
                ) {
                    // Box children draw in order, so this 20% foreground tint sits above the
                    // cardBackground fill and below the image and text; without an image it is the
                    // visible surface.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .fillMaxHeight()
                            .background(
                                color = colorResource(ColorIds.foreground).copy(alpha=0.2f),
                            )
                    ) {}
                    // The flag belongs to the section, so either all cards in a row show images or
                    // none do.
                    if (isImageBackground) {
                        val imageUrl = model.podcastShowCategory.imageUrl
                        // The image gets the card's full size and is drawn over the tint, so an
                        // opaque image hides it completely.
                        CardImage(
                            url = imageUrl,
                            modifier = Modifier
                                .width(cardWidth)
                                .height(cardHeight),
                        )
                    }
                    // Declared last, so the text column draws above the tint and image; the 10dp
                    // padding keeps centred text off the rounded edges.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(
                                horizontal = 10.dp,
                                vertical = 10.dp,
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null title draws no text, leaving only the fill and optional image; a
                        // long title is cut to two lines with an ellipsis.
                        model.podcastShowCategory.title?.let { subtitle ->
                            Text(
                                text = subtitle,
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.body1.copy(
                                    color = colorResource(ColorIds.cardText),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    fontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize),
                                )
                            )
                        }
                    }
                }
            }
        }
    }
